package com.project.webapp.components.delivery

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavController
import com.project.webapp.Viewmodel.ChatViewModel
import unnamed.Order

fun cancelOrder(orderId: String, reason: String?, onSuccess: () -> Unit, onFailure: (Exception) -> Unit) {
}

@Composable
fun statusContent(
    orderId: String, reason: String, title: String, primaryColor: Long, modifier: Modifier, isProcessing: Boolean,
    onDismiss: () -> Unit, model: ChatViewModel, controller: NavController, order: Order, onStatusUpdated: () -> Unit
) {
}

@Composable
fun OrderStatusTimeline(
    orderStatus: String, paymentStatus: String, orderId: String?, primaryColor: Color, isPriority: Boolean,
    chatViewModel: ChatViewModel, navController: NavController, order: Order, onStatusUpdated: () -> Unit
) {
}

@Composable
fun TrackingInfoRow(icon: ImageVector, label: String, value: String, primaryColor: Color) {
}
