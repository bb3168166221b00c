package com.project.webapp

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.google.firebase.firestore.FirebaseFirestore
import com.project.webapp.Viewmodel.AuthViewModel
import com.project.webapp.Viewmodel.ChatViewModel
import com.project.webapp.components.FarmerNotificationScreen

import kotlin.jvm.functions.Function4

import unnamed.CartViewModel

/**
 * The four parameters match a navigation destination's content: animation scope, back-stack entry,
 * composer and change flags.
 */
@Suppress("FunctionName", "OPT_IN_USAGE")
internal class FarmerNotificationRoute(private val modifier: Modifier,private val navController: NavHostController, private val authViewModel: AuthViewModel, private val cartViewModel: CartViewModel,
    private val chatViewModel: ChatViewModel
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(AnimatedContent: AnimatedContentScope, it: NavBackStackEntry, composer: Composer, int: Int) {
        // Firestore is fetched with getInstance() on every call rather than passed in, and that
        // returns the default app's shared instance.
        FarmerNotificationScreen(modifier = modifier, navController = navController, authViewModel = authViewModel
            , db = FirebaseFirestore.getInstance(), cartViewModel = cartViewModel, chatViewModel = chatViewModel)
    }

}
