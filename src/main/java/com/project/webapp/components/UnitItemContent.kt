/*
 * Renders a single unit label as plain text for a dropdown entry.
 */
package com.project.webapp.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class UnitItemContent(private val unit: String) {
    @Composable
    operator fun invoke() {
        Text(unit)
    }
}
