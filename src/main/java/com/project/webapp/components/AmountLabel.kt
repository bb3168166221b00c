/*
 * Slot lambda that renders the plain text "Amount" with default text styling.
 */
package com.project.webapp.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val amountLabel: @Composable () -> Unit = {
Text(
"Amount"
)
}
