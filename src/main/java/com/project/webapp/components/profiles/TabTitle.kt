/*
 * Renders one tab's label, bold when its own index equals the shared selected index, so every
 * title recomposes when the selection changes.
 */
package com.project.webapp.components.profiles

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class TabTitle(
    private val index: Int,
    private val title: String,
    private val selectedTabIndex: MutableState<Int>
) {
    @Composable
    operator fun invoke() {
        // With selection 1, the title built with index 1 is bold, and those with indices 0 and 2
        // stay normal.
        Text(
            text = title,
            fontSize = 16.sp,
            fontWeight = if (selectedTabIndex.value == index)
                FontWeight.Bold else FontWeight.Normal
        )
    }
}
