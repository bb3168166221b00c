package com.project.webapp.components.payment

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.project.webapp.components.delivery.cancelOrder
import unnamed.Order

private fun setProcessing(processing: MutableState<Boolean>, value: Boolean) {
    processing.value = value
}

private fun setShowCancel(showCancel: MutableState<Boolean>, value: Boolean) {
    showCancel.value = value
}

/**
 * Sets processing, asks cancelOrder to cancel the order by its id with the given reason, and shows
 * failures in a toast carrying the exception message.
 */
fun cancelOrderFromDialog(
    order: Order,
    reason: String,
    processing: MutableState<Boolean>,
    context: Context,
    onDismiss: () -> Unit,
    showCancel: MutableState<Boolean>
) {
    setProcessing(processing, true)
    try {
        cancelOrder(
            order.orderId,
            reason,
            {
                onCancelSuccess(context, onDismiss, showCancel)
            },
            { e ->
                Toast.makeText(context, "Cancel failed: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        )
    } finally {
        // Runs once cancelOrder returns or throws, so processing clears at that point rather than
        // when either callback fires; a thrown exception still propagates afterwards.
        setProcessing(processing, false)
    }
}

private fun onCancelSuccess(context: Context, onDismiss: () -> Unit, showCancel: MutableState<Boolean>) {
    Toast.makeText(context, "Order cancelled", Toast.LENGTH_SHORT).show()
    // Hides the cancel dialog before onDismiss is called.
    setShowCancel(showCancel, false)
    onDismiss()
}
