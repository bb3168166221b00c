/*
 * Detaches a Firestore listener when a Compose DisposableEffect leaves composition, so no updates
 * arrive after disposal.
 */
package com.project.webapp.dashboards

import androidx.compose.runtime.DisposableEffectResult
import com.google.firebase.firestore.ListenerRegistration

internal class ListenerRegistrationDisposable(
    private val listenerRegistration: ListenerRegistration
) : DisposableEffectResult {
    override fun dispose() {
        listenerRegistration.remove()
    }
}
