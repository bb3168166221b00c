/*
 * Draws the filled CalendarMonth icon tinted with primaryColor; accessibility services announce it
 * as "Select date".
 */
package com.project.webapp.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.runtime.Composable

internal val calendarIcon: @Composable () -> Unit = {
Icon(
Icons.Default.CalendarMonth,
contentDescription = "Select date",
tint = primaryColor
)
}
