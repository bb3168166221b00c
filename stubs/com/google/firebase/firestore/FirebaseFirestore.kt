// Stand-in for Firebase Firestore, which is not served here: an in-memory document store that
// keeps documents as field maps, answers the project's reads, writes, queries and snapshot
// listeners, and hands back the real play-services Task.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

class FirebaseFirestore private constructor() {
    var firestoreSettings: FirebaseFirestoreSettings = FirebaseFirestoreSettings.Builder().build()

    internal val documents = sortedMapOf<String, Map<String, Any?>>()
    private val listeners = mutableListOf<Pair<Query, (QuerySnapshot) -> Unit>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun collection(path: String): CollectionReference = CollectionReference(this, path)

    /** Drops every document and listener. */
    fun clearPersistence(): Task<Void> {
        synchronized(this) {
            documents.clear()
            listeners.clear()
        }
        return Tasks.forResult(null)
    }

    internal fun read(path: String): Map<String, Any?>? = synchronized(this) { documents[path] }

    internal fun write(path: String, change: (Map<String, Any?>?) -> Map<String, Any?>?) {
        synchronized(this) {
            val next = change(documents[path])
            if (next == null) documents.remove(path) else documents[path] = next
        }
        notifyListeners()
    }

    internal fun query(query: Query): QuerySnapshot = synchronized(this) {
        val prefix = query.collectionPath + "/"
        val matching = documents.entries
            .filter { (path, _) -> path.startsWith(prefix) && !path.substring(prefix.length).contains('/') }
            .map { (path, data) -> DocumentSnapshot(DocumentReference(this, path), data) }
            .filter { doc -> query.filters.all { it(doc) } }
        // Documents that lack an ordered field stay in the result and sort first, whereas
        // Firestore leaves such documents out of an ordered query.
        val ordered = query.orders.reversed().fold(matching) { docs, (field, direction) ->
            val comparator = Comparator<DocumentSnapshot> { a, b -> compareFieldValues(a.get(field), b.get(field)) }
            docs.sortedWith(if (direction == Query.Direction.ASCENDING) comparator else comparator.reversed())
        }
        QuerySnapshot(ordered)
    }

    internal fun listen(query: Query, onChange: (QuerySnapshot) -> Unit): ListenerRegistration {
        val entry = query to onChange
        synchronized(this) { listeners.add(entry) }
        val snapshot = query(query)
        mainHandler.post { if (synchronized(this) { entry in listeners }) onChange(snapshot) }
        return ListenerRegistration { synchronized(this) { listeners.remove(entry) } }
    }

    private fun notifyListeners() {
        val current = synchronized(this) { listeners.toList() }
        for (entry in current) {
            val snapshot = query(entry.first)
            mainHandler.post { if (synchronized(this) { entry in listeners }) entry.second(snapshot) }
        }
    }

    internal fun <T> complete(result: T?): Task<T> = TaskCompletionSource<T>().apply { setResult(result) }.task

    internal fun <T> fail(error: Exception): Task<T> = TaskCompletionSource<T>().apply { setException(error) }.task

    companion object {
        private val defaultInstance by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = defaultInstance
    }
}

internal fun sameValue(a: Any?, b: Any?): Boolean =
    if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b

@Suppress("UNCHECKED_CAST")
internal fun compareFieldValues(a: Any?, b: Any?): Int = when {
    a == null && b == null -> 0
    a == null -> -1
    b == null -> 1
    a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
    // Values of different kinds fall back to comparing their text, not Firestore's fixed order
    // between value types.
    a is Comparable<*> && a::class == b::class -> (a as Comparable<Any>).compareTo(b)
    else -> a.toString().compareTo(b.toString())
}
