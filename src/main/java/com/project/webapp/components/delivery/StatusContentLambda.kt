package com.project.webapp.components.delivery

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.project.webapp.Viewmodel.ChatViewModel
import unnamed.Order

/**
 * Holds every argument of statusContent so the composable can be invoked later with none.
 */
internal class StatusContentLambda(
    private val orderId: String,
    private val reason: String,
    private val title: String,
    private val primaryColor: Long,
    private val modifier: Modifier,
    private val isProcessing: Boolean,
    private val onDismiss: () -> Unit,
    private val model: ChatViewModel,
    private val controller: NavController,
    private val order: Order,
    private val onStatusUpdated: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Forwards the captured values unchanged, in statusContent's parameter order.
        statusContent( orderId, reason, title, primaryColor, modifier, isProcessing, onDismiss, model, controller, order,onStatusUpdated)
    }
}
