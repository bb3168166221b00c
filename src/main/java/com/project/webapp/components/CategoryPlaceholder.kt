/*
 * Slot lambda that renders the plain text "Select category" with default text styling.
 */
package com.project.webapp.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val categoryPlaceholder: @Composable () -> Unit = {
Text(
"Select category"
)
}
