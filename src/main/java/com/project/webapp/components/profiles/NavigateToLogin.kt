/*
 * Waits 100 ms, then opens the login route after clearing the whole back stack, graph root
 * included.
 */
package com.project.webapp.components.profiles

import androidx.navigation.NavController
import kotlinx.coroutines.delay

suspend fun navigateToLogin(navController: NavController) {
    delay(100)
    navController.navigate("login") {
        popUpTo(navController.graph.id) {
            inclusive = true
        }
    }
}
