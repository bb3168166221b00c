/*
 * Renders one category pill in a lazy list, picking its label by index and highlighting it from a
 * shared, caller-owned selection. A selected chip gets the primary color and 4dp elevation, while
 * the others stay flat on light green.
 */
package com.project.webapp.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.CategoryChip(
    index: Int,
    categories: List<String>,
    selectedCategory: MutableState<String?>
) {
    // The index must be below categories.size, otherwise the list lookup throws.
    val category = categories[index]
    // The "All" chip counts as selected while no category is chosen
    val isSelected = selectedCategory.value == category ||
            (category == "All" && selectedCategory.value == null)

    Card(
        modifier = Modifier
            .padding(end = 12.dp)
            .height(40.dp),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isSelected) primaryColor else lightGreen
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = if (isSelected) 4.dp else 0.dp)
    ) {
        // The value built from the category, the selection and the highlight flag is invoked with
        // the Card's content scope as receiver.
        CategoryChipContent(category, selectedCategory, isSelected)(this)
    }
}
