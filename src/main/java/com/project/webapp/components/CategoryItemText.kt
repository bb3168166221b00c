/*
 * Displays one category string as dropdown item text and can be passed directly as a composable
 * slot.
 */
package com.project.webapp.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Supporting composables as separate classes
class CategoryItemText(
    private val selection: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = Text(text = selection)
}
