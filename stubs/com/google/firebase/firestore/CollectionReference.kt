// Stand-in for Firebase Firestore's CollectionReference: documents under one path of the
// in-memory store.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import java.util.UUID

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) : Query(firestore, path) {
    fun document(): DocumentReference = document(UUID.randomUUID().toString().replace("-", "").take(20))

    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, "$collectionPath/$documentPath")

    fun add(data: Any): Task<DocumentReference> {
        val reference = document()
        reference.set(data)
        // The returned task is already complete, unlike Firestore's, which completes only once the
        // server has accepted the write.
        return firestore.complete(reference)
    }
}
