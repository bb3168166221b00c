/*
 * Slot lambda that renders the plain text "Unit" with default text styling.
 */
package com.project.webapp.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val unitLabel: @Composable () -> Unit = {
Text(
"Unit"
)
}
