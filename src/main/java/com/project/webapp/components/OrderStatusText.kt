package com.project.webapp.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Order status label
 */
internal fun OrderStatusText(orderStatus: MutableState<String>): @Composable () -> Unit = {
    Text(text = orderStatus.value,
        modifier = androidx.compose.ui.Modifier.padding(horizontal = 8.dp, vertical = 4.dp), color = getOrderStatusColor(orderStatus.value),
        fontSize = 12.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold) }
