/*
 * Wraps a Firestore listener registration as a Compose effect result, so disposing the effect
 * removes the listener.
 */
package com.project.webapp.components

import androidx.compose.runtime.DisposableEffectResult
import com.google.firebase.firestore.ListenerRegistration

private class ListenerDisposable(private val listenerRegistration: ListenerRegistration) : DisposableEffectResult {
    override fun dispose() {
        listenerRegistration.remove()
    }
}
