/*
 * Holds one order record; every constructor parameter has a default, so Kotlin also generates a
 * no-argument constructor.
 */
package unnamed

import com.google.firebase.Timestamp

data class Order(
    val orderId: String = "",
    val buyerId: String = "",
    val sellerId: String? = null,
    val items: List<Map<String, Any>> = emptyList(),
    val totalAmount: Double = 0.0,
    val transactionId: String? = null,
    val paymentMethod: String = "",
    val deliveryAddress: String = "",
    val status: String = "",
    var paymentStatus: String = "Payment Pending",
    val timestamp: Timestamp = Timestamp.now(),
    val cancelReason: String? = null
)
