/*
 * Renders a back arrow button that pops the current destination off the supplied NavController's
 * back stack. Because it implements the composable function type, an instance can be passed
 * directly into any composable slot.
 */
package com.project.webapp.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController

// Supporting composables as separate classes
class BackNavigationIcon(
    private val navController: NavController,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = { navController.popBackStack() }) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                contentDescription = "Back",
                tint = Color(0xFF423C43)
            )
        }
    }
}
