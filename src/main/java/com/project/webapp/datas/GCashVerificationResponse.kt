/*
 * Immutable value class carrying a status string together with reference and transaction IDs and
 * an integer amount.
 */
package com.project.webapp.datas

data class GCashVerificationResponse(
    val status: String,
    val referenceId: String,
    val transactionId: String,
    val amount: Int
)
