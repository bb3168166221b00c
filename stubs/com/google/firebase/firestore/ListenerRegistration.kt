// Stand-in for Firebase Firestore's listener handle: remove() stops the snapshot listener.
package com.google.firebase.firestore

fun interface ListenerRegistration {
    fun remove()
}
