/*
 * Draws the standard exposed-dropdown arrow icon. It reads the shared expanded flag, so the
 * arrow's direction follows whether the menu is open.
 */
package com.project.webapp.pages

import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun DropdownTrailingIcon(expanded: MutableState<Boolean>) {
    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value)
}
