// Stand-in for Firebase Authentication, which is not served here: a plain sign-in stand-in that
// keeps accounts by email and password (and phone number) in memory and tracks the signed-in user.
package com.google.firebase.auth

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseException
import java.util.UUID
import kotlin.random.Random

class FirebaseAuth private constructor() {
    private class Account(val user: FirebaseUser, var password: String)

    private class Verification(val phoneNumber: String, val code: String)

    private val accounts = mutableMapOf<String, Account>()
    private val verifications = mutableMapOf<String, Verification>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The last code sent to each phone number: what that phone's owner would read in the SMS. */
    val smsCodes: Map<String, String> get() = synchronized(this) { verifications.values.associate { it.phoneNumber to it.code } }

    var currentUser: FirebaseUser? = null
        private set

    /**
     * Any password and any email text are accepted here, whereas Firebase rejects passwords
     * shorter than six characters and malformed email addresses with its own exceptions.
     */
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = synchronized(this) {
        val key = email.trim().lowercase()
        if (key in accounts) return fail(FirebaseAuthUserCollisionException("The email address is already in use by another account."))
        val user = FirebaseUser(UUID.randomUUID().toString().replace("-", "").take(28))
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

    /** Signs in the account that owns the verified number; the stand-in makes no account for an unknown one. */
    fun signInWithCredential(credential: PhoneAuthCredential): Task<AuthResult> = synchronized(this) {
        val verification = verifications[credential.verificationId]
        if (verification == null || verification.code != credential.smsCode) {
            return fail(FirebaseAuthInvalidCredentialsException("The verification code is invalid."))
        }
        val account = accounts.values.firstOrNull { it.user.phoneNumber == verification.phoneNumber }
            ?: return fail(FirebaseAuthInvalidUserException("There is no user record corresponding to this phone number."))
        currentUser = account.user
        succeed(AuthResult(account.user))
    }

    internal fun sendCode(options: PhoneAuthOptions) {
        if (!options.phoneNumber.matches(Regex("^\\+[1-9]\\d{6,14}$"))) {
            val error = FirebaseAuthInvalidCredentialsException("The format of the phone number provided is incorrect.")
            mainHandler.post { options.callbacks.onVerificationFailed(error) }
            return
        }
        val verificationId = UUID.randomUUID().toString()
        synchronized(this) { verifications[verificationId] = Verification(options.phoneNumber, Random.nextInt(100000, 1000000).toString()) }
        mainHandler.post { options.callbacks.onCodeSent(verificationId, PhoneAuthProvider.ForceResendingToken()) }
    }

    internal fun updatePassword(user: FirebaseUser, password: String): Task<Void> = synchronized(this) {
        // The change always succeeds here, whereas Firebase may first require a recent sign-in.
        accounts.values.first { it.user.uid == user.uid }.password = password
        TaskCompletionSource<Void>().apply { setResult(null) }.task
    }

    fun signOut() {
        currentUser = null
    }

    /**
     * Tasks come back already finished, so listeners added to them run without waiting; Firebase's
     * tasks finish only after the service answers.
     */
    private fun <T> succeed(result: T): Task<T> = TaskCompletionSource<T>().apply { setResult(result) }.task

    private fun <T> fail(error: Exception): Task<T> = TaskCompletionSource<T>().apply { setException(error) }.task

    companion object {
        private val defaultInstance by lazy { FirebaseAuth() }

        /**
         * Needs no FirebaseApp, whereas Firebase's getInstance throws when no default app has been
         * initialized.
         */
        @JvmStatic
        fun getInstance(): FirebaseAuth = defaultInstance
    }
}

class FirebaseUser internal constructor(val uid: String) {
    var phoneNumber: String? = null
        private set

    /** Firebase links a number only through a verified PhoneAuthCredential; sign-up verifies none, so the stand-in takes the number. */
    fun updatePhoneNumber(phoneNumber: String): Task<Void> {
        this.phoneNumber = phoneNumber
        return TaskCompletionSource<Void>().apply { setResult(null) }.task
    }

    fun updatePassword(password: String): Task<Void> = FirebaseAuth.getInstance().updatePassword(this, password)
}

class AuthResult internal constructor(val user: FirebaseUser?)

open class FirebaseAuthException(message: String) : FirebaseException(message)

class FirebaseAuthInvalidUserException(message: String) : FirebaseAuthException(message)

class FirebaseAuthInvalidCredentialsException(message: String) : FirebaseAuthException(message)

class FirebaseAuthUserCollisionException(message: String) : FirebaseAuthException(message)
