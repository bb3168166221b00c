package com.project.webapp.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.project.webapp.Viewmodel.AuthViewModel
import com.project.webapp.Viewmodel.ChatViewModel
import unnamed.CartViewModel

@Composable
fun FarmerNotificationScreen(
    modifier: Modifier, navController: NavController, authViewModel: AuthViewModel, db: FirebaseFirestore,
    cartViewModel: CartViewModel, chatViewModel: ChatViewModel
) {
    val uid = FirebaseAuth.getInstance().currentUser?.uid.orEmpty()
    var notifications by remember { mutableStateOf(emptyList<Map<String, Any?>>()) }
    var selected by remember { mutableStateOf<Map<String, Any?>?>(null) }

    DisposableEffect(uid) {
        val registration = db.collection("notifications").whereEqualTo("userId", uid)
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .addSnapshotListener { snapshot, _ ->
                notifications = snapshot?.documents.orEmpty().map { it.data.orEmpty() + ("id" to it.id) }
            }
        onDispose { registration.remove() }
    }
    val onDelete: (String) -> Unit = { id -> db.collection("notifications").document(id).delete() }
    val content = NotificationListItemContent(notifications, db, onDelete, primaryColor, chatViewModel, { selected = it }, navController)

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(
            count = notifications.size,
            key = NotificationListKey({ (it as Map<*, *>)["id"]!! }, notifications),
            contentType = NotificationListContentType(NotificationListDefaultContentType, notifications)
        ) { index -> content(this, index) }
    }

    selected?.let { notification ->
        val orderStatus = remember(notification) { mutableStateOf(notification["orderStatus"] as? String ?: "") }
        val paymentStatus = remember(notification) { mutableStateOf(notification["paymentStatus"] as? String ?: "") }
        val orderId = notification["orderId"] as? String
        if (orderId != null) LaunchedEffect(notification) {
            db.collection("orders").document(orderId).get().addOnSuccessListener { order ->
                order.getString("status")?.let { orderStatus.value = it }
                order.getString("paymentStatus")?.let { paymentStatus.value = it }
            }
        }
        AlertDialog(
            onDismissRequest = { selected = null },
            title = { Text(notification["title"] as? String ?: "") },
            text = {
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    PaymentMessageText(notification["message"] as? String ?: "")(this)
                    (notification["totalAmount"] as? Number)?.let { amount ->
                        Surface(color = primaryColor, shape = RoundedCornerShape(8.dp)) {
                            Column(content = OrderDetailsPrice(amount.toDouble()))
                        }
                    }
                    if (orderStatus.value.isNotEmpty()) {
                        Surface(color = getOrderStatusColor(orderStatus.value).copy(alpha = 0.1f), shape = RoundedCornerShape(8.dp)) {
                            OrderStatusText(orderStatus)()
                        }
                    }
                    if (paymentStatus.value.isNotEmpty()) PaymentStatusText(paymentStatus)(this)
                    if (orderId != null) {
                        OrderSummarySection(
                            primaryColor, orderId, primaryColor, chatViewModel, navController, notification["type"] as? String,
                            notification["sellerId"] as? String ?: "", notification["buyerId"] as? String ?: "",
                            notification["transactionId"] as? String ?: "", orderStatus, paymentStatus
                        )(this)
                    }
                }
            },
            confirmButton = { TextButton(onClick = { selected = null }) { Text("Close") } }
        )
    }
}

@Composable
fun NotificationItem(
    notification: Map<String, Any?>, firestore: FirebaseFirestore, onSelect: () -> Unit, onDelete: (String) -> Unit,
    onOpenChat: (Map<String, Any?>) -> Unit, primaryColor: Color, chatViewModel: ChatViewModel, formattedTime: String
) {
    val title = notification["title"] as? String ?: ""
    Card(onClick = onSelect, modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(title, fontWeight = FontWeight.Bold, color = primaryColor)
                Text(notification["message"] as? String ?: "", fontSize = 14.sp)
                Text(formattedTime, fontSize = 12.sp, color = Color.Gray)
            }
            IconButton(onClick = { onOpenChat(notification) }) {
                Icon(Icons.AutoMirrored.Filled.Chat, contentDescription = "Chat about $title")
            }
            IconButton(onClick = { onDelete(notification["id"] as String) }) {
                Icon(Icons.Default.Delete, contentDescription = "Delete $title")
            }
        }
    }
}

fun relativeTimeString(timestamp: Timestamp?): String {
    if (timestamp == null) return ""
    val minutes = (System.currentTimeMillis() - timestamp.toDate().time) / 60_000
    return when {
        minutes < 1 -> "just now"
        minutes < 60 -> "${minutes}m ago"
        minutes < 24 * 60 -> "${minutes / 60}h ago"
        else -> "${minutes / (24 * 60)}d ago"
    }
}

fun getOrderStatusColor(status: String): Color = when (status) {
    "Pending" -> Color(0xFFFFA000)
    "Confirmed" -> Color(0xFF1976D2)
    "Shipped" -> Color(0xFF7B1FA2)
    "Delivered" -> Color(0xFF388E3C)
    "Cancelled" -> Color.Red
    else -> Color.Gray
}
