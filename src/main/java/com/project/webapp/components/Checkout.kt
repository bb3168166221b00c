package com.project.webapp.components

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import unnamed.CartViewModel

@Composable
fun CheckoutScreen(navController: NavController, cartViewModel: CartViewModel) {
}
