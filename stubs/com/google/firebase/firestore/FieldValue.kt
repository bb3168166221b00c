// Stand-in for Firebase Firestore's FieldValue sentinels, resolved by the stand-in on write.
package com.google.firebase.firestore

abstract class FieldValue internal constructor() {
    internal abstract fun resolve(old: Any?): Any?

    companion object {
        @JvmStatic
        fun increment(by: Double): FieldValue = object : FieldValue() {
            override fun resolve(old: Any?): Any? = ((old as? Number)?.toDouble() ?: 0.0) + by
        }
    }
}
