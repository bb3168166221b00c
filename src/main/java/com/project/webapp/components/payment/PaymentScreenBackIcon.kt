/*
 * Wraps a back-arrow icon in an object with a composable invoke, so PaymentScreenBackIcon()
 * renders it like a function call.
 */
package com.project.webapp.components.payment

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object PaymentScreenBackIcon {
    @Composable
    operator fun invoke() {
        Icon(Icons.Default.ArrowBack, "Back")
    }
}
