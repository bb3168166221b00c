package com.project.webapp.Viewmodel

import androidx.lifecycle.ViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AuthViewModel : ViewModel() {
    private val auth = FirebaseAuth.getInstance()
    private val firestore = FirebaseFirestore.getInstance()

    private val _authState = MutableStateFlow<AuthState>(AuthState.Loading)
    val authState: StateFlow<AuthState> = _authState.asStateFlow()

    init {
        checkAuthStatus()
    }

    fun checkAuthStatus() {
        val user = auth.currentUser
        if (user == null) {
            _authState.value = AuthState.UnAuthenticated
        } else {
            loadUserType(user.uid)
        }
    }

    fun login(email: String, password: String) {
        if (email.isBlank() || password.isBlank()) {
            _authState.value = AuthState.Error("Email and password can't be empty")
            return
        }
        _authState.value = AuthState.Loading
        auth.signInWithEmailAndPassword(email.trim(), password)
            .addOnSuccessListener { result -> loadUserType(result.user!!.uid) }
            .addOnFailureListener { _authState.value = AuthState.Error(it.message ?: "Login failed") }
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
