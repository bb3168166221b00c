// Stand-in for Firebase Firestore's settings: the stand-in keeps them but has nothing to persist.
package com.google.firebase.firestore

class FirebaseFirestoreSettings private constructor(val isPersistenceEnabled: Boolean) {
    class Builder {
        private var persistenceEnabled = true

        fun setPersistenceEnabled(enabled: Boolean): Builder = apply { persistenceEnabled = enabled }

        fun build(): FirebaseFirestoreSettings = FirebaseFirestoreSettings(persistenceEnabled)
    }
}
