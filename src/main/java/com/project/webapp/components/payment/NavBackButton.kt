/*
 * Draws a back-arrow icon button that pops the navigation back stack when tapped. It is called
 * like a function through the operator invoke, from a top bar's navigation slot.
 */
package com.project.webapp.components.payment

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/**
 * Top-bar navigation icon button.
 */
class NavBackButton(private val navController: NavController) {
    @Composable
    operator fun invoke() {
        IconButton(onClick = { navController.popBackStack() }) {
            // A null content description leaves the icon without an accessibility label.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
        }
    }
}
