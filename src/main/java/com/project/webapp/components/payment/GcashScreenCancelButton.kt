package com.project.webapp.components.payment

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/**
 * Composable function that displays the "Cancel Payment" button.
 *
 * This button closes the payment dialog and marks the payment as cancelled.
 *
 * @param gcashGreen The color used for GCash-related UI elements.
 * @param showPaymentDialog The MutableState controlling the visibility of the payment dialog.
 * @param paymentStatus The MutableState holding the current payment status message.
 */
@Composable
fun GcashScreenCancelButton(
    gcashGreen: Color,
    showPaymentDialog: MutableState<Boolean>,
    paymentStatus: MutableState<String>
) {
    // Hiding the dialog and setting the status happen together on every tap. Under
    // GcashScreenContent's colouring, "Payment cancelled" matches neither keyword and shows in
    // blue.
    TextButton(
        onClick = {
            showPaymentDialog.value = false
            paymentStatus.value = "Payment cancelled"
        },
        colors = ButtonDefaults.textButtonColors(
            contentColor = gcashGreen
        )
    ) {
        // Show a text label on the button
        CancelButtonLabel()
    }
}
