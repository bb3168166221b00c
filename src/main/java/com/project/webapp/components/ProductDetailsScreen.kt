package com.project.webapp.components

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.project.webapp.Viewmodel.AuthViewModel
import unnamed.CartViewModel

@Composable
fun ProductDetailsScreen(navController: NavController, productId: String, authViewModel: AuthViewModel, cartViewModel: CartViewModel) {
}
