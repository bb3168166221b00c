/*
 * Renders one clickable category chip whose click writes into a selection state that the caller
 * shares, so other chips built on the same state see the change on recomposition. Tapping the
 * "All" chip clears the selection.
 */
package com.project.webapp.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Class for the categories chip
class CategoryChipContent(
    private val category: String,
    private val selectedCategory: MutableState<String?>,
    private val isSelected: Boolean
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // A click on "All" stores null; any other chip stores its own label, e.g. tapping "Fruits"
        // sets the state to "Fruits".
        Box(
            modifier = Modifier
                .clickable { selectedCategory.value = if (category == "All") null else category }
                .padding(horizontal = 16.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // isSelected is fixed when the instance is built, so the bold white styling changes
            // only when a new instance gets a new flag.
            Text(
                text = category,
                color = if (isSelected) Color.White else primaryColor,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
            )
        }
    }
}
