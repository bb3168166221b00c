package com.project.webapp.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Order price
 */
internal fun OrderDetailsPrice(price: Double): @Composable ColumnScope.() -> Unit = {
    Text(text = "₱${String.format("%.2f", price)}",
        modifier = androidx.compose.ui.Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = Color.White,
        fontSize = 16.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold) }
