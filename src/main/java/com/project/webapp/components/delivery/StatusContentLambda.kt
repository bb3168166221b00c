package com.project.webapp.components.delivery

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.project.webapp.Viewmodel.ChatViewModel
import unnamed.Order

/**
 * Holds every argument of statusContent so the composable can be invoked later as a (Composer,
 * Int) function, where only the composer and that Int are supplied.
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
    private val onStatusUpdated: () -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Forwards the captured values unchanged, in statusContent's parameter order, followed by
        // the supplied composer and i.
        statusContent( orderId, reason, title, primaryColor, modifier, isProcessing, onDismiss, model, controller, order,onStatusUpdated,changed,changed1,changed2,composer, i)
    }
}
