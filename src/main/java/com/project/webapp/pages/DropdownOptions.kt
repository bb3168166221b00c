/*
 * Emits one menu item per option string, in list order. Clicking an item reports that option
 * through onSelected, then closes the menu by clearing the shared expanded flag.
 */
package com.project.webapp.pages

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun ColumnScope.DropdownOptions(options: List<String>, onSelected: (String) -> Unit, expanded: MutableState<Boolean>) {
    options.forEach { option ->
        val onClick = remember(onSelected, option) {
            {
                onSelected(option)
                expanded.value = false
            }
        }
        DropdownMenuItem(
            text = { DropdownOptionText(option) },
            onClick = onClick
        )
    }
}
