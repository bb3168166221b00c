/*
 * Starts an order cancellation by raising the shared processing flag and then calling cancelOrder.
 * The flag is lowered again on success, on failure, or if the call throws, so the button's spinner
 * is cleared on each of these paths.
 */
package com.project.webapp.components.delivery

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

    fun cancelOrderFlow (orderId: String?, reason: String?, context: Context, isProcessing: MutableState<Boolean>, onStatusUpdated: (() -> Unit)?, showCancelDialog: MutableState<Boolean>) {
        isProcessing.value = true

        try {
            // A null orderId is sent as an empty string. The dialog is closed only on success, so
            // it stays open after a failure.
            cancelOrder(
                orderId = orderId ?: "",
                reason = reason,
                onSuccess = {
                    Toast.makeText(context, "Order cancelled successfully", Toast.LENGTH_SHORT).show()
                    showCancelDialog.value = false
                    isProcessing.value = false

                    onStatusUpdated?.invoke()
                },
                onFailure = { error ->
                    Toast.makeText(context, "Failed to cancel: ${error.message}", Toast.LENGTH_LONG).show()
                    isProcessing.value = false
                }
            )
        } catch (e: Exception) {
            Toast.makeText(context, "Error: ${e.message}", Toast.LENGTH_LONG).show()
            isProcessing.value = false

        }

    }
