/*
 * Renders the sign-in form. Email and password live in local remembered state, and they only leave
 * the screen when the button passes them to authViewModel.login. The view model's authState flow
 * is collected so the screen redraws on each change. An Error state shows its message under the
 * fields, and a Loading state disables the button so a second login can't start during a request.
 * The two text buttons only push other routes onto the nav stack.
 */
package com.project.webapp.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.project.webapp.Route
import com.project.webapp.Viewmodel.AuthState
import com.project.webapp.Viewmodel.AuthViewModel

/**
 * Sign-in form; once AuthState turns Authenticated, AppNav takes the user to their home screen.
 */
@Composable
fun LoginScreen(modifier: Modifier, navController: NavController, authViewModel: AuthViewModel) {
    // Remembered for this composition, so typed text survives recomposition; it goes to login
    // exactly as typed, with no trimming or checks.
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // Each new value emitted by the view model recomposes the screen, and the delegate always
    // reads the latest one.
    val authState by authViewModel.authState.collectAsState()

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        OutlinedTextField(
            value = email,
            onValueChange = { email = it },
            label = ComposableSingletonsLogin.emailLabel,
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        PasswordField(password, { password = it }, ComposableSingletonsLogin.passwordLabel)
        (authState as? AuthState.Error)?.let { Text(it.message, color = Color.Red) }
        // The button is disabled only while Loading, so it stays enabled in Error and the user can
        // retry at once; the message stays until the state changes.
        Button(
            onClick = { authViewModel.login(email, password) },
            enabled = authState != AuthState.Loading,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = PrimaryColor),
            content = ComposableSingletonsLogin.loginButtonText
        )
        // navigate pushes onto the back stack, so Back returns here; Register leans on this by
        // popping back after a successful sign-up.
        TextButton(onClick = { navController.navigate(Route.FORGOT_PASSWORD) }, content = ComposableSingletonsLogin.forgotPasswordText)
        TextButton(onClick = { navController.navigate(Route.REGISTER) }, content = ComposableSingletonsLogin.registerLinkText)
    }
}
