/*
 * Slot lambda that renders the plain text "Select harvest date" with default text styling.
 */
package com.project.webapp.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val harvestDatePlaceholder: @Composable () -> Unit = {
Text(
"Select harvest date"
)
}
