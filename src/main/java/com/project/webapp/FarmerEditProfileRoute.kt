package com.project.webapp

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import unnamed.FarmerEditProfileScreen

@Suppress("FunctionName")
internal class FarmerEditProfileRoute(private val navController: NavHostController) {
    /**
     * Both arguments go unused, including any route arguments in the back-stack entry; only
     * the captured controller reaches the screen.
     */
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        FarmerEditProfileScreen(navController = navController)
    }
}
