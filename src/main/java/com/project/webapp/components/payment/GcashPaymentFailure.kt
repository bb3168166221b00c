/*
 * Ends loading and reports the exception's localized message as the payment status.
 */
package com.project.webapp.components.payment

import androidx.compose.runtime.MutableState

suspend fun handleGcashPaymentFailure(
    e: Exception,
    isLoading: MutableState<Boolean>,
    paymentStatus: MutableState<String>
) {
    isLoading.value = false
    paymentStatus.value = "Error: ${e.localizedMessage}"
}
