/*
 * Slot lambda that renders the plain text "0.00" with default text styling.
 */
package com.project.webapp.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val pricePlaceholder: @Composable () -> Unit = {
Text(
"0.00"
)
}
