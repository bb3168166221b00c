// Stand-in for Firebase Firestore's error type.
package com.google.firebase.firestore

class FirebaseFirestoreException(message: String) : Exception(message)
