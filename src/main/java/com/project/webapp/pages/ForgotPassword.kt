package com.project.webapp.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.project.webapp.Viewmodel.AuthViewModel

@Composable
fun ForgotPasswordScreen(modifier: Modifier, navController: NavController, authViewModel: AuthViewModel) {
}
