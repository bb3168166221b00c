/*
 * Looks up the user's document by id in "users" and passes a display name to onResult once the
 * asynchronous read finishes.
 */
package com.project.webapp.components

import com.google.firebase.firestore.FirebaseFirestore

fun fetchOwnerName(firestore: FirebaseFirestore, ownerId: String, onResult: (String) -> Unit) {
    firestore.collection("users")
        .document(ownerId)
        .get()
        .addOnSuccessListener { doc ->
            val first = doc.getString("firstname").orEmpty()
            val last = doc.getString("lastname").orEmpty()
            // Blank parts are dropped by trim, so first "Ann" with no last name gives "Ann", not
            // "Ann ".
            val display = if (first.isNotEmpty() || last.isNotEmpty()) {
                "$first $last".trim()
            } else {
                // fallbacks when neither first nor last name is stored
                doc.getString("name") ?: doc.getString("email") ?: "Unknown"
            }
            onResult(display)
        }
        .addOnFailureListener {
            // A failed read yields the same "Unknown" text as a document lacking every name field.
            onResult("Unknown")
        }
}
