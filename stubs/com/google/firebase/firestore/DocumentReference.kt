// Stand-in for Firebase Firestore's DocumentReference: reads and writes one document of the
// in-memory store.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun collection(collectionPath: String): CollectionReference = CollectionReference(firestore, "$path/$collectionPath")

    fun get(): Task<DocumentSnapshot> = firestore.complete(DocumentSnapshot(this, firestore.read(path)))

    fun set(data: Any): Task<Void> {
        firestore.write(path) { old -> Mapper.resolve(old.orEmpty(), Mapper.toFields(data), replace = true) }
        return firestore.complete<Void>(null)
    }

    fun update(data: Map<String, Any?>): Task<Void> {
        if (firestore.read(path) == null) {
            return firestore.fail(FirebaseFirestoreException("No document to update: $path"))
        }
        // Keys are stored as written, so a dotted key such as "a.b" becomes one top-level field,
        // whereas Firestore treats it as a path into nested maps.
        firestore.write(path) { old -> Mapper.resolve(old.orEmpty(), data, replace = false) }
        return firestore.complete<Void>(null)
    }

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> =
        update(mapOf(field to value) + moreFieldsAndValues.toList().chunked(2).associate { (k, v) -> k as String to v })

    fun delete(): Task<Void> {
        firestore.write(path) { null }
        return firestore.complete<Void>(null)
    }

    override fun equals(other: Any?): Boolean = other is DocumentReference && other.path == path

    override fun hashCode(): Int = path.hashCode()
}
