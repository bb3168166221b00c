/*
 * Slot lambda that renders the plain text "Min Price" with default text styling.
 */
package com.project.webapp.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val minPriceLabel: @Composable () -> Unit = {
Text(
"Min Price"
)
}
