package com.project.webapp

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import kotlin.jvm.functions.Function4

import unnamed.FarmerEditProfileScreen

@Suppress("FunctionName")
internal class FarmerEditProfileRoute(private val navController: NavHostController) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * All four arguments go unused, including any route arguments in the back-stack entry; only
     * the captured controller reaches the screen.
     */
    override fun invoke(AnimatedContent: AnimatedContentScope, it: NavBackStackEntry, composer: Composer, int: Int) {
        FarmerEditProfileScreen(navController = navController)
    }
}
