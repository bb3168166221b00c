/*
 * Shows an icon button, drawn by ComposableSingletonsDonate.backIcon, that pops the navigation
 * back stack when tapped.
 */
package com.project.webapp.components.payment

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

@Composable
fun DonationBackButton(navController: NavController) {
    IconButton(
        onClick = { navController.popBackStack() },
        content = ComposableSingletonsDonate.backIcon,
    )
}
