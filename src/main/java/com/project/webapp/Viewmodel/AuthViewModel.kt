/*
 * Holds the sign-in state as a StateFlow that screens observe instead of receiving return values.
 * Firebase Auth tells whether someone is signed in. The userType carried by Authenticated is read
 * from the Firestore document users/{uid} by loadUserType, and both login and checkAuthStatus end
 * by calling it. Signup creates the auth account, sets the phone number, optionally uploads a
 * certificate to Storage, then writes the users document.
 */
package com.project.webapp.Viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.project.webapp.pages.ValidationUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class AuthViewModel : ViewModel() {
    private val auth = FirebaseAuth.getInstance()
    private val firestore = FirebaseFirestore.getInstance()

    /**
     * Starts at Loading so that AppNav's SPLASH keeps waiting until init's checkAuthStatus settles
     * the state.
     */
    private val _authState = MutableStateFlow<AuthState>(AuthState.Loading)
    val authState: StateFlow<AuthState> = _authState.asStateFlow()

    init {
        checkAuthStatus()
    }

    /**
     * With no user, the state changes at once. Otherwise it keeps its current value until the
     * Firestore read in loadUserType calls back.
     */
    fun checkAuthStatus() {
        val user = auth.currentUser
        if (user == null) {
            _authState.value = AuthState.UnAuthenticated
        } else {
            loadUserType(user.uid)
        }
    }

    fun login(email: String, password: String) {
        // Checked before the state goes to Loading, so empty fields give an Error without any
        // network call.
        if (email.isBlank() || password.isBlank()) {
            _authState.value = AuthState.Error("Email and password can't be empty")
            return
        }
        _authState.value = AuthState.Loading
        // The email is trimmed but the password is passed as typed, so spaces in the password
        // count.
        auth.signInWithEmailAndPassword(email.trim(), password)
            .addOnSuccessListener { result -> loadUserType(result.user!!.uid) }
            .addOnFailureListener { _authState.value = AuthState.Error(it.message ?: "Login failed") }
    }

    /** Creates the account and `users/{uid}`; [contactNumber] is the part after "+63". */
    fun signup(
        firstname: String, lastname: String, email: String, address: String, contactNumber: String,
        userType: String, password: String, confirmPassword: String, certificateUri: Uri?
    ) {
        val phoneNumber = "+63$contactNumber"
        val error = when {
            // The first matching rule wins: blank fields, then phone validity, then password
            // match. Address is not in the required list, so it may be blank.
            listOf(firstname, lastname, email, contactNumber, userType, password, confirmPassword).any { it.isBlank() } ->
                "Please fill in all required fields"
            !ValidationUtils.isValidPhoneNumber(phoneNumber) -> "Please enter a valid contact number"
            password != confirmPassword -> "Passwords do not match"
            else -> null
        }
        if (error != null) {
            _authState.value = AuthState.Error(error)
            return
        }
        _authState.value = AuthState.Loading
        viewModelScope.launch {
            try {
                // A failure at any await jumps to the catch and sets Error. Steps that already
                // finished, such as creating the account, are not undone.
                val user = auth.createUserWithEmailAndPassword(email.trim(), password).await().user!!
                user.updatePhoneNumber(phoneNumber).await()
                // Null when no certificate was picked, and that null is written as certificateUrl.
                val certificateUrl = certificateUri?.let {
                    val ref = FirebaseStorage.getInstance().reference.child("certificates/${user.uid}")
                    ref.putFile(it).await()
                    ref.downloadUrl.await().toString()
                }
                firestore.collection("users").document(user.uid).set(
                    mapOf(
                        "firstname" to firstname, "lastname" to lastname, "email" to email.trim(), "address" to address,
                        "contactNumber" to phoneNumber, "userType" to userType, "certificateUrl" to certificateUrl
                    )
                ).await()
                // The state becomes RegistrationSuccess, not Authenticated, so AppNav's jump home
                // does not fire from here.
                _authState.value = AuthState.RegistrationSuccess
            } catch (e: Exception) {
                _authState.value = AuthState.Error(e.message ?: "Registration failed")
            }
        }
    }

    fun signout() {
        auth.signOut()
        _authState.value = AuthState.UnAuthenticated
    }

    private fun loadUserType(uid: String) {
        firestore.collection("users").document(uid).get()
            .addOnSuccessListener { doc ->
                _authState.value = AuthState.Authenticated(uid, doc.getString("userType").orEmpty())
            }
            .addOnFailureListener { _authState.value = AuthState.Error(it.message ?: "Could not load the user") }
    }
}
