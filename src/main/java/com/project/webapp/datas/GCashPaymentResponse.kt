/*
 * Immutable value class pairing a success flag with a reference ID, checkout URL and message text.
 */
package com.project.webapp.datas

data class GCashPaymentResponse(
    val isSuccessful: Boolean,
    val referenceId: String,
    val checkoutUrl: String,
    val message: String
)
