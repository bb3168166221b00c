// Stand-in for Firebase Firestore's Query: filters and order over one collection of the
// in-memory store.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    internal val filters: List<(DocumentSnapshot) -> Boolean> = emptyList(),
    internal val orders: List<Pair<String, Direction>> = emptyList(),
) {
    enum class Direction { ASCENDING, DESCENDING }

    fun whereEqualTo(field: String, value: Any?): Query {
        val expected = Mapper.toStored(value)
        // A missing field reads as null, so a null filter also matches documents that lack the
        // field, which Firestore leaves out.
        return Query(firestore, collectionPath, filters + { sameValue(it.get(field), expected) }, orders)
    }

    fun orderBy(field: String, direction: Direction = Direction.ASCENDING): Query =
        Query(firestore, collectionPath, filters, orders + (field to direction))

    fun get(): Task<QuerySnapshot> = firestore.complete(firestore.query(this))

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        firestore.listen(this) { listener.onEvent(it, null) }
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}
