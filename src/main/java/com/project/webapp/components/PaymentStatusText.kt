package com.project.webapp.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Payment status label
 */
internal fun PaymentStatusText(paymentStatus: MutableState<String>): @Composable ColumnScope.() -> Unit = {
    Text(text = paymentStatus.value,
        modifier = androidx.compose.ui.Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        color = if (paymentStatus.value == "Payment Received") Color(0xFF4CAF50) else Color.Red,
        fontSize = 13.sp,
        fontWeight = androidx.compose.ui.text.font.FontWeight.Medium) }
