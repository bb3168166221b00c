package com.project.webapp.datas

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId

/**
 * A donation, stored in `transactions`; buyerId is the donor.
 */
data class Transaction(
    @DocumentId val id: String = "",
    val buyerId: String = "",
    val item: String = "",
    val quantity: Int = 0,
    val organization: String? = null,
    val paymentMethod: String = "",
    val referenceId: String? = null,
    val totalAmount: Double = 0.0,
    val timestamp: Timestamp = Timestamp.now()
)
