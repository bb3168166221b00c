/*
 * Calling PaymentScreenTitle() renders the fixed "Checkout" title text.
 */
package com.project.webapp.components.payment

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object PaymentScreenTitle {
    @Composable
    operator fun invoke() {
        Text("Checkout")
    }
}
