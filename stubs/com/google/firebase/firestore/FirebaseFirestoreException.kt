// Stand-in for Firebase Firestore's error type, with the codes the stand-in raises.
package com.google.firebase.firestore

class FirebaseFirestoreException(message: String, val code: Code) : Exception(message) {
    enum class Code { NOT_FOUND }
}
