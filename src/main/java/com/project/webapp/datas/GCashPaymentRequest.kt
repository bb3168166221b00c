/*
 * Immutable value class for a payment's integer amount, currency, description and identifiers,
 * compared by field values.
 */
package com.project.webapp.datas

data class GCashPaymentRequest(
    val amount: Int,
    val currency: String,
    val description: String,
    val transactionId: String,
    val merchantId: String
)
