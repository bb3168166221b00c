/*
 * Builds the farmer notification screen for a navigation destination, passing on the modifier,
 * controller and three view models held since construction. The Firestore handle is fetched on
 * each call rather than stored.
 */
package com.project.webapp

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.google.firebase.firestore.FirebaseFirestore
import com.project.webapp.Viewmodel.AuthViewModel
import com.project.webapp.Viewmodel.ChatViewModel
import com.project.webapp.components.FarmerNotificationScreen

import unnamed.CartViewModel

/**
 * The two parameters match a navigation destination's content: animation scope and back-stack entry.
 */
@Suppress("FunctionName", "OPT_IN_USAGE")
internal class FarmerNotificationRoute(private val modifier: Modifier,private val navController: NavHostController, private val authViewModel: AuthViewModel, private val cartViewModel: CartViewModel,
    private val chatViewModel: ChatViewModel
) {
    /**
     * Neither argument is read, so route arguments in the back-stack entry never reach the screen.
     */
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // getInstance() returns Firestore for the default Firebase app, so each recomposition
        // passes the same shared database object.
        FarmerNotificationScreen(modifier = modifier, navController = navController, authViewModel = authViewModel
            , db = FirebaseFirestore.getInstance(), cartViewModel = cartViewModel, chatViewModel = chatViewModel)
    }

}
