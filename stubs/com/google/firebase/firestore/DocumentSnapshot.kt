// Stand-in for Firebase Firestore's DocumentSnapshot: one document's fields as they were read.
package com.google.firebase.firestore

import com.google.firebase.Timestamp

open class DocumentSnapshot internal constructor(val reference: DocumentReference, val data: Map<String, Any?>?) {
    val id: String get() = reference.id

    fun exists(): Boolean = data != null

    fun get(field: String): Any? = data?.get(field)

    /**
     * A field of another type gives null here, whereas Firestore throws; the getters below behave
     * the same way.
     */
    fun getString(field: String): String? = get(field) as? String

    fun getDouble(field: String): Double? = (get(field) as? Number)?.toDouble()

    fun getLong(field: String): Long? = (get(field) as? Number)?.toLong()

    fun getTimestamp(field: String): Timestamp? = get(field) as? Timestamp

    fun <T> toObject(valueType: Class<T>): T? = data?.let { Mapper.toObject(it, valueType, id) }
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) : Iterable<DocumentSnapshot> {
    val isEmpty: Boolean get() = documents.isEmpty()

    fun size(): Int = documents.size

    fun <T> toObjects(valueType: Class<T>): List<T> = documents.mapNotNull { it.toObject(valueType) }

    override fun iterator(): Iterator<DocumentSnapshot> = documents.iterator()
}
