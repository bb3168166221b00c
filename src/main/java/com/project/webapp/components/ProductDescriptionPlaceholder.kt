/*
 * Slot lambda that renders the plain text "Enter product description" with default styling.
 */
package com.project.webapp.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val productDescriptionPlaceholder: @Composable () -> Unit = {
Text(
"Enter product description"
)
}
