/*
 * Cancels orders in Firestore and draws an order's status panel. cancelOrder reads the order's
 * status before it writes. statusContent stacks a title, an optional reason, OrderStatusTimeline,
 * a card from TrackingInfoCardContent and a close button. OrderStatusTimeline maps the order's
 * status onto four fixed steps and highlights every step up to the one reached. TrackingInfoRow
 * draws a single icon with a label and a value.
 */
package com.project.webapp.components.delivery

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LocalShipping
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.firebase.firestore.FirebaseFirestore
import com.project.webapp.Viewmodel.ChatViewModel
import com.project.webapp.components.payment.formatDate
import unnamed.Order
import unnamed.OrderItemDetails

/**
 * Sets the order's status to "Cancelled" with the reason; an order already cancelled or delivered
 * is refused through onFailure.
 */
fun cancelOrder(orderId: String, reason: String?, onSuccess: () -> Unit, onFailure: (Exception) -> Unit) {
    // One document reference serves both the status read and the later update.
    val ref = FirebaseFirestore.getInstance().collection("orders").document(orderId)
    ref.get().addOnSuccessListener { doc ->
        val status = doc.getString("status")
        // Only the two final statuses are refused. A missing document gives a null status, passes
        // this check and reaches update, which Firestore rejects for a document that does not
        // exist, so onFailure still runs.
        if (status == "Cancelled" || status == "Delivered") {
            // status cannot be null here since it matched a literal; e.g. "Delivered" gives the
            // message "Order is already delivered".
            onFailure(IllegalStateException("Order is already ${status.lowercase()}"))
        } else {
            // Only status and cancelReason are written; a null reason is stored as null.
            ref.update(mapOf("status" to "Cancelled", "cancelReason" to reason))
                .addOnSuccessListener { onSuccess() }
                .addOnFailureListener(onFailure)
        }
    }.addOnFailureListener(onFailure)
}

@Composable
fun statusContent(
    orderId: String, reason: String, title: String, primaryColor: Long, modifier: Modifier, isProcessing: Boolean,
    onDismiss: () -> Unit, model: ChatViewModel, controller: NavController, order: Order, onStatusUpdated: () -> Unit
) {
    // primaryColor arrives as an ARGB Long and is wrapped as a Compose Color for the whole panel.
    val color = Color(primaryColor)
    Column(modifier = modifier) {
        Text(title, color = color, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        // An empty reason hides the reason line entirely.
        if (reason.isNotEmpty()) {
            Text("Reason: $reason", color = Color.Gray)
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The priority flag is always passed as false from this panel.
        OrderStatusTimeline(order.status, order.paymentStatus, orderId, color, false, model, controller, order, onStatusUpdated)
        Card(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)) {
            // TrackingInfoCardContent returns a lambda over the Card's ColumnScope, which is
            // invoked here with this. The remembered state it gets starts null.
            TrackingInfoCardContent(orderId, color, remember { mutableStateOf(null) })(this)
        }
        TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.End)) { Text("Close") }
    }
}

@Composable
fun OrderStatusTimeline(
    orderStatus: String, paymentStatus: String, orderId: String?, primaryColor: Color, isPriority: Boolean,
    chatViewModel: ChatViewModel, navController: NavController, order: Order, onStatusUpdated: () -> Unit
) {
    // Items are untyped maps. A missing or non-numeric "quantity" counts as 0, and fractions are
    // truncated, e.g. quantities 2 and 3.0 sum to 5.
    val quantity = order.items.sumOf { (it["quantity"] as? Number)?.toInt() ?: 0 }
    val steps = listOf(
        OrderItemDetails("Order Placed", Icons.Default.ShoppingCart, "Pending", order.timestamp, quantity,
            "$quantity item(s), ${formatDate(order.timestamp.toDate())}"),
        OrderItemDetails("Confirmed", Icons.Default.CheckCircle, "Confirmed", quantity = quantity, details = "The seller confirmed the order"),
        OrderItemDetails("Shipped", Icons.Default.LocalShipping, "Shipped", quantity = quantity, details = "The order is on its way"),
        OrderItemDetails("Delivered", Icons.Default.Home, "Delivered", quantity = quantity, details = "The order has arrived")
    )
    // indexOfFirst gives -1 for a status not among the steps, such as "Cancelled", so no step is
    // highlighted. "Shipped" gives 2, which highlights the first three steps.
    val reached = steps.indexOfFirst { it.status == orderStatus }
    Column {
        steps.forEachIndexed { index, step ->
            val color = if (index <= reached) primaryColor else Color.LightGray
            Row(modifier = Modifier.padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(step.icon, contentDescription = null, tint = color)
                Spacer(modifier = Modifier.width(12.dp))
                Column {
                    Text(step.title, fontWeight = FontWeight.Bold, color = if (index <= reached) Color.Unspecified else Color.Gray)
                    Text(step.details, fontSize = 12.sp, color = Color.Gray)
                }
            }
        }
        // A cancelled order shows this red label under a timeline that is all grey.
        if (orderStatus == "Cancelled") {
            Text("Cancelled", color = Color.Red, fontWeight = FontWeight.Bold)
        }
        // Only the exact text "Payment Received" gets the theme color; any other payment status is
        // grey.
        Text(paymentStatus, color = if (paymentStatus == "Payment Received") primaryColor else Color.Gray)
    }
}

@Composable
fun TrackingInfoRow(icon: ImageVector, label: String, value: String, primaryColor: Color) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = primaryColor)
        Spacer(modifier = Modifier.width(12.dp))
        Column {
            Text(label, fontSize = 12.sp, color = Color.Gray)
            Text(value, fontWeight = FontWeight.SemiBold)
        }
    }
}
