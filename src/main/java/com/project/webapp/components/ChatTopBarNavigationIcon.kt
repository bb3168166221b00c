/*
 * Back arrow for the chat top bar. Tapping it pops the current destination off the NavController's
 * back stack.
 */
package com.project.webapp.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

@Composable
internal fun ChatTopBarNavigationIcon(
    navController: NavController
) {

    IconButton(
        onClick = {  navController.popBackStack() }
    ) {
        Icon(
            Icons.Default.ArrowBack,
            contentDescription = "Back"
        )
    }
}
