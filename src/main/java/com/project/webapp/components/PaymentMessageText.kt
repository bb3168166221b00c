package com.project.webapp.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Message text
 */
internal fun PaymentMessageText(message: String): @Composable ColumnScope.() -> Unit = {
    Text(
        text = message,
        modifier = androidx.compose.ui.Modifier.padding(12.dp),
        fontSize = 15.sp,
        lineHeight = 24.sp,
    ) }
