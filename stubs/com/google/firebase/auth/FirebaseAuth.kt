// Stand-in for Firebase Authentication, which is not served here: a plain sign-in stand-in that
// keeps accounts by email and password in memory and tracks the signed-in user.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.UUID

class FirebaseAuth private constructor() {
    private class Account(val user: FirebaseUser, var password: String)

    private val accounts = mutableMapOf<String, Account>()

    var currentUser: FirebaseUser? = null
        private set

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = synchronized(this) {
        val key = email.trim().lowercase()
        if (key in accounts) return fail(FirebaseAuthUserCollisionException("The email address is already in use by another account."))
        val user = FirebaseUser(UUID.randomUUID().toString().replace("-", "").take(28), email.trim())
        accounts[key] = Account(user, password)
        currentUser = user
        succeed(AuthResult(user))
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = synchronized(this) {
        val account = accounts[email.trim().lowercase()]
            ?: return fail(FirebaseAuthInvalidUserException("There is no user record corresponding to this identifier."))
        if (account.password != password) return fail(FirebaseAuthInvalidCredentialsException("The password is invalid."))
        currentUser = account.user
        succeed(AuthResult(account.user))
    }

    fun signOut() {
        currentUser = null
    }

    private fun <T> succeed(result: T): Task<T> = TaskCompletionSource<T>().apply { setResult(result) }.task

    private fun <T> fail(error: Exception): Task<T> = TaskCompletionSource<T>().apply { setException(error) }.task

    companion object {
        private val defaultInstance by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = defaultInstance
    }
}

class FirebaseUser internal constructor(val uid: String, val email: String?)

class AuthResult internal constructor(val user: FirebaseUser?)

open class FirebaseAuthException(message: String) : Exception(message)

class FirebaseAuthInvalidUserException(message: String) : FirebaseAuthException(message)

class FirebaseAuthInvalidCredentialsException(message: String) : FirebaseAuthException(message)

class FirebaseAuthUserCollisionException(message: String) : FirebaseAuthException(message)
