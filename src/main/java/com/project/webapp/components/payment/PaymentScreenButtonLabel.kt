/*
 * Renders the inside of a payment button row. While the shared loading flag is true it shows a
 * white spinner; otherwise it shows the bold white cash-on-delivery label.
 */
package com.project.webapp.components.payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.PaymentButtonLabel(isLoading: MutableState<Boolean>) {
    // Reading the state's value here makes the label recompose whenever the flag flips.
    if (isLoading.value) {
        CircularProgressIndicator(color = Color.White)
    } else {
        Text(
            "Pay with Cash on Delivery",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
