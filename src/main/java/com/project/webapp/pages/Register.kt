/*
 * Collects the sign-up details into local remembered state and sends them in one
 * authViewModel.signup call. A certificate file is attached only when the chosen user type is
 * Farmer. The screen follows the view model's authState: Error shows its message, Loading disables
 * the submit button, and RegistrationSuccess starts the effect that leaves this screen. The user
 * type comes from a read-only dropdown with two fixed options. The Terms and Privacy dialogs are
 * drawn outside the scrolling column, and each has its own flag.
 */
package com.project.webapp.pages

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.project.webapp.Viewmodel.AuthState
import com.project.webapp.Viewmodel.AuthViewModel
import com.project.webapp.popup.Privacy
import com.project.webapp.popup.Terms

/**
 * Sign-up form; once the account is made the new user is signed out and sent back to LOGIN.
 */
@Composable
fun RegisterScreen(modifier: Modifier, navController: NavController, authViewModel: AuthViewModel) {
    var firstname by remember { mutableStateOf("") }
    var lastname by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    var address by remember { mutableStateOf("") }
    var contactNumber by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }
    // Starts empty, so no type is chosen until the dropdown is used; the file button and the
    // certificate apply only once this equals "Farmer".
    var userType by remember { mutableStateOf("") }
    var showTerms by remember { mutableStateOf(false) }
    var showPrivacy by remember { mutableStateOf(false) }
    val expanded = remember { mutableStateOf(false) }
    // Holds the last picked file; switching away from Farmer keeps it here, but the submit call
    // filters it out.
    val certificateUri = remember { mutableStateOf<Uri?>(null) }
    val authState = authViewModel.authState.collectAsState()
    // GetContent gives null when the picker is cancelled; the null check keeps an earlier pick
    // instead of erasing it.
    val pickCertificate = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) certificateUri.value = uri
    }

    // Keyed on the state value, so it re-runs on every change but acts only on
    // RegistrationSuccess.
    LaunchedEffect(authState.value) {
        if (authState.value == AuthState.RegistrationSuccess) {
            // The sign-out happens before the pop, so the screen returned to does not find the new
            // account signed in.
            authViewModel.signout()
            // This pops instead of navigating to a route, so it returns to whatever screen pushed
            // Register, such as Login through its register link.
            navController.popBackStack()
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        OutlinedTextField(firstname, { firstname = it }, Modifier.fillMaxWidth(), label = ComposableSingletonsRegister.firstNameLabel, singleLine = true)
        OutlinedTextField(lastname, { lastname = it }, Modifier.fillMaxWidth(), label = ComposableSingletonsRegister.lastNameLabel, singleLine = true)
        OutlinedTextField(email, { email = it }, Modifier.fillMaxWidth(), label = ComposableSingletonsRegister.emailLabel, singleLine = true)
        OutlinedTextField(address, { address = it }, Modifier.fillMaxWidth(), label = ComposableSingletonsRegister.addressLabel, singleLine = true)
        OutlinedTextField(
            value = contactNumber,
            onValueChange = { contactNumber = it },
            label = ComposableSingletonsRegister.contactNumberLabel,
            prefix = ComposableSingletonsRegister.countryCodePrefix,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        // The same expanded holder is given to the box, the trailing icon and the options, so any
        // of them can open or close the menu.
        ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { expanded.value = it }) {
            // It is read-only with an empty onValueChange, so the text changes only through an
            // option's callback.
            OutlinedTextField(
                value = userType,
                onValueChange = {},
                readOnly = true,
                label = { DropdownLabel("User Type") },
                trailingIcon = { DropdownTrailingIcon(expanded) },
                modifier = Modifier.menuAnchor().fillMaxWidth()
            )
            ExposedDropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                // Only these two strings can reach userType, which is why the Farmer checks
                // compare against a literal.
                DropdownOptions(listOf("Farmer", "Buyer"), { userType = it }, expanded)
            }
        }
        if (userType == "Farmer") {
            OutlinedButton(onClick = { pickCertificate.launch("*/*") }, modifier = Modifier.fillMaxWidth()) {
                ChooseFileLabel(certificateUri)
            }
        }
        PasswordField(password, { password = it }, ComposableSingletonsRegister.passwordLabel)
        PasswordField(confirmPassword, { confirmPassword = it }, ComposableSingletonsRegister.confirmPasswordLabel)
        Row {
            TextButton(onClick = { showTerms = true }) { Text("Terms & Conditions", color = PrimaryColor) }
            TextButton(onClick = { showPrivacy = true }) { Text("Data Privacy", color = PrimaryColor) }
        }
        (authState.value as? AuthState.Error)?.let { Text(it.message, color = Color.Red) }
        // The raw values go to signup, and this screen does no checks of its own, such as whether
        // the passwords match. takeIf makes the certificate null for a Buyer even if a file was
        // picked before the type changed.
        Button(
            onClick = {
                authViewModel.signup(
                    firstname, lastname, email, address, contactNumber, userType, password, confirmPassword,
                    certificateUri.value.takeIf { userType == "Farmer" }
                )
            },
            enabled = authState.value != AuthState.Loading,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = PrimaryColor)
        ) {
            RegisterButtonLabel(authState)
        }
        // Returns to the previous screen without signing up.
        TextButton(onClick = { navController.popBackStack() }) { LoginLinkLabel(PrimaryColor) }
    }
    // The dialogs are emitted after the Column instead of inside the scrolling content, and each
    // dismiss lambda clears only its own flag.
    if (showTerms) Terms { showTerms = false }
    if (showPrivacy) Privacy { showPrivacy = false }
}
