/*
 * Builds a column block that shows an "Order Status" heading above an OrderStatusTimeline for one
 * order. Order and payment status come from the caller's MutableState holders, and the heading
 * uses primaryColor while the timeline uses dialogColor.
 */
package com.project.webapp.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.project.webapp.Viewmodel.ChatViewModel
import com.project.webapp.components.delivery.OrderStatusTimeline
import unnamed.Order

/**
 * Order status timeline section
 */
internal fun OrderSummarySection(primaryColor: Color, orderId: String?, dialogColor: Color, chatViewModel: ChatViewModel, navController: NavController, notificationType: String?, sellerId: String, buyerId: String, transactionId: String, orderStatus: MutableState<String>, paymentStatus: MutableState<String>): @Composable ColumnScope.() -> Unit = {
    Column(modifier = androidx.compose.ui.Modifier.padding(16.dp), verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top, horizontalAlignment = androidx.compose.ui.Alignment.Start) {
        Text(text = "Order Status",
            color = primaryColor,
            fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = androidx.compose.ui.Modifier.height(12.dp))

        // Reading both .value fields inside the composable means a change to either state
        // recomposes this block with the new statuses.
        val currentOrderStatus = orderStatus.value
        val currentPaymentStatus = paymentStatus.value
        // Only the exact value "purchase_confirmed" selects sellerId; any other notificationType,
        // including null, selects buyerId.
        val currentUserId = if (notificationType == "purchase_confirmed") sellerId else buyerId

        // A null orderId becomes an empty string inside Order, while the timeline's own orderId
        // argument receives it unchanged.
        val order = Order(
            orderId = orderId ?: "",
            buyerId = currentUserId,
            transactionId = transactionId,
            status = orderStatus.value
        )

        // The trailing empty lambda gives the timeline's last parameter a block that does nothing.
        OrderStatusTimeline(
            orderStatus = currentOrderStatus,
            paymentStatus = currentPaymentStatus,
            orderId = orderId,
            primaryColor = dialogColor,
            isPriority = false,
            chatViewModel = chatViewModel,
            navController = navController,
            order = order
        ) {} } }
