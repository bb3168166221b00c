/*
 * Slot lambda that renders the plain text "Max Price" with default text styling.
 */
package com.project.webapp.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val maxPriceLabel: @Composable () -> Unit = {
Text(
"Max Price"
)
}
