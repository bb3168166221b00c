// Stand-in for Firebase Authentication's phone verification: sends no SMS; it makes a six-digit code
// per request (readable in FirebaseAuth.smsCodes), and FirebaseAuth.signInWithCredential checks it.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

class PhoneAuthProvider private constructor() {
    abstract class OnVerificationStateChangedCallbacks {
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)

        abstract fun onVerificationFailed(e: FirebaseException)

        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}
    }

    class ForceResendingToken internal constructor()

    companion object {
        @JvmStatic
        fun verifyPhoneNumber(options: PhoneAuthOptions) = options.auth.sendCode(options)

        @JvmStatic
        fun getCredential(verificationId: String, smsCode: String) = PhoneAuthCredential(verificationId, smsCode)
    }
}

class PhoneAuthCredential internal constructor(internal val verificationId: String, val smsCode: String?)

class PhoneAuthOptions private constructor(
    internal val auth: FirebaseAuth,
    internal val phoneNumber: String,
    internal val callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks
) {
    class Builder internal constructor(private val auth: FirebaseAuth) {
        private var phoneNumber = ""
        private var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null

        fun setPhoneNumber(phoneNumber: String) = apply { this.phoneNumber = phoneNumber }

        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks) = apply { this.callbacks = callbacks }

        /**
         * This stub's build() checks only the callbacks, while Firebase's builder also demands an
         * auto-retrieval timeout set through setTimeout, which this stub does not offer.
         */
        fun build() = PhoneAuthOptions(auth, phoneNumber, requireNotNull(callbacks) { "Callbacks are required" })
    }

    companion object {
        @JvmStatic
        fun newBuilder(auth: FirebaseAuth) = Builder(auth)
    }
}
