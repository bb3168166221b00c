package com.project.webapp.dashboards

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.project.webapp.Viewmodel.AuthViewModel

@Composable
fun FeaturedProductsSection(authViewModel: AuthViewModel, navController: NavController) {
}
