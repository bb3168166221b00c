/*
 * Shows one unit string as dropdown item text and can be passed as a slot.
 */
package com.project.webapp.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class UnitItemText(
    private val unit: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = Text(text = unit)
}
