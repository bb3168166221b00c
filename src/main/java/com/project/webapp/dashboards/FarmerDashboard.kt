package com.project.webapp.dashboards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.project.webapp.Viewmodel.AuthViewModel

@Composable
fun FarmerDashboard(modifier: Modifier, navController: NavController, authViewModel: AuthViewModel) {
}
