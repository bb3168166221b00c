/*
 * Emits one dropdown menu item per category, in list order. Clicking an item writes it into the
 * shared selection state and clears the expanded flag, which closes the menu. An empty list yields
 * an empty menu.
 */
package com.project.webapp.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class CategoryMenuItems(
    private val categories: List<String>,
    private val categoryState: MutableState<String>,
    private val isCategoryExpanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        categories.forEach { category ->
            DropdownMenuItem(
                text = CategoryItemText(category),
                onClick = {
                    categoryState.value = category
                    isCategoryExpanded.value = false
                }
            )
        }
    }
}
