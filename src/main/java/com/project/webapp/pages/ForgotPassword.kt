/*
 * Resets a forgotten password by phone: it finds an account whose contactNumber matches, has
 * Firebase send a code, signs in with that code, then changes the signed-in account's password and
 * signs out. Remembered state drives the screen: verificationId and verified choose which step's
 * fields show, isLoading replaces the form while a call runs, and errorMessage opens an alert.
 * Every failing path goes through fail, which also ends loading. The password step relies on the
 * code step's sign-in having set auth.currentUser.
 */
package com.project.webapp.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.project.webapp.Viewmodel.AuthViewModel

/**
 * Three steps: send a code to the registered number, verify it (which signs in the number's
 * account), then set that account's new password and return to LOGIN signed out.
 */
@Composable
fun ForgotPasswordScreen(modifier: Modifier, navController: NavController, authViewModel: AuthViewModel) {
    val auth = FirebaseAuth.getInstance()
    var phoneNumber by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    var newPassword by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }
    var verificationId by remember { mutableStateOf<String?>(null) }
    var verified by remember { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }

    // Clearing isLoading brings the form back behind the alert; a null exception message falls
    // back to generic text.
    fun fail(message: String?) {
        isLoading = false
        errorMessage = message ?: "Something went wrong"
    }

    // Shared by the top bar, the bottom link and a successful reset; signing out first drops any
    // session the code step opened.
    val backToLogin: () -> Unit = {
        authViewModel.signout()
        navController.popBackStack()
    }

    // Used for instant verification and for a typed code alike; success sets verified, which moves
    // the when below to the password step.
    fun verify(credential: PhoneAuthCredential) {
        isLoading = true
        auth.signInWithCredential(credential)
            .addOnSuccessListener {
                isLoading = false
                verified = true
            }
            .addOnFailureListener { fail(it.message) }
    }

    fun sendCode() {
        // Only the digits after the +63 prefix are typed, so this one string is validated, looked
        // up and sent; the lookup needs contactNumber stored in exactly this form.
        val fullNumber = "+63$phoneNumber"
        if (!ValidationUtils.isValidPhoneNumber(fullNumber)) return fail("Please enter a valid phone number")
        isLoading = true
        FirebaseFirestore.getInstance().collection("users").whereEqualTo("contactNumber", fullNumber).get()
            .addOnSuccessListener { users ->
                if (users.isEmpty) return@addOnSuccessListener fail("No account is registered with this number")
                // Built only after an account is found, so no code is requested for an
                // unregistered number.
                val callbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    // Firebase may verify without a typed code; this signs in straight away.
                    override fun onVerificationCompleted(credential: PhoneAuthCredential) = verify(credential)

                    override fun onVerificationFailed(e: FirebaseException) = fail(e.message)

                    // Storing the id ends the phone step; a resend replaces it, so the Verify
                    // button uses the newest id.
                    override fun onCodeSent(id: String, token: PhoneAuthProvider.ForceResendingToken) {
                        isLoading = false
                        verificationId = id
                    }
                }
                PhoneAuthProvider.verifyPhoneNumber(
                    PhoneAuthOptions.newBuilder(auth).setPhoneNumber(fullNumber).setCallbacks(callbacks).build()
                )
            }
            .addOnFailureListener { fail(it.message) }
    }

    fun resetPassword() {
        // Only equality is checked here; other password rules are left to updatePassword.
        if (newPassword != confirmPassword) return fail("Passwords do not match")
        isLoading = true
        // The !! holds only after the code step signed in; success signs out and leaves the
        // screen.
        auth.currentUser!!.updatePassword(newPassword)
            .addOnSuccessListener { backToLogin() }
            .addOnFailureListener { fail(it.message) }
    }

    Column(modifier = modifier.fillMaxSize()) {
        TopAppBar(
            title = ComposableSingletonsForgotPass.emptyTitle,
            navigationIcon = { IconButton(onClick = backToLogin, content = ComposableSingletonsForgotPass.backIcon) }
        )
        // While loading, typed values stay in state but the form is not shown.
        if (isLoading) {
            Column(content = ComposableSingletonsForgotPass.loadingContent)
        } else Column(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val buttonColors = ButtonDefaults.buttonColors(containerColor = PrimaryColor)
            // Order matters: no verificationId means the phone step, an id without verification
            // the code step, and verified the password step.
            when {
                verificationId == null -> {
                    OutlinedTextField(
                        value = phoneNumber,
                        onValueChange = { phoneNumber = it },
                        label = ComposableSingletonsForgotPass.phoneNumberLabel,
                        placeholder = ComposableSingletonsForgotPass.phoneNumberPlaceholder,
                        leadingIcon = ComposableSingletonsForgotPass.countryCodePrefix,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth()
                    )
                    Button(onClick = ::sendCode, Modifier.fillMaxWidth(), colors = buttonColors, content = ComposableSingletonsForgotPass.sendCodeText)
                }
                !verified -> {
                    OutlinedTextField(
                        value = code,
                        onValueChange = { code = it },
                        label = { Text("Verification Code") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth()
                    )
                    // Resend reruns the whole account lookup and send from the typed number.
                    TextButton(onClick = ::sendCode, content = ComposableSingletonsForgotPass.resendText)
                    // This branch is reached only with a verificationId, so the !! holds.
                    Button(
                        onClick = { verify(PhoneAuthProvider.getCredential(verificationId!!, code)) },
                        modifier = Modifier.fillMaxWidth(),
                        colors = buttonColors,
                        content = ComposableSingletonsForgotPass.verifyCodeText
                    )
                }
                else -> {
                    PasswordField(newPassword, { newPassword = it }, ComposableSingletonsForgotPass.newPasswordLabel)
                    PasswordField(confirmPassword, { confirmPassword = it }, ComposableSingletonsForgotPass.confirmPasswordLabel)
                    Button(onClick = ::resetPassword, Modifier.fillMaxWidth(), colors = buttonColors, content = ComposableSingletonsForgotPass.resetPasswordText)
                }
            }
            TextButton(onClick = backToLogin, content = ComposableSingletonsForgotPass.backToLoginText)
        }
    }
    // Dismissing clears errorMessage; since fail already cleared isLoading, the current step's
    // form is back underneath.
    errorMessage?.let { message ->
        AlertDialog(
            onDismissRequest = { errorMessage = null },
            confirmButton = { TextButton(onClick = { errorMessage = null }, content = ComposableSingletonsForgotPass.okText) },
            title = ComposableSingletonsForgotPass.errorTitle,
            text = { Text(message) }
        )
    }
}
