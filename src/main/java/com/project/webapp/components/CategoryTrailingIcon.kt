/*
 * Shows the standard dropdown arrow and reads the shared expanded flag during composition, so the
 * arrow flips whenever that flag changes.
 */
package com.project.webapp.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
class CategoryTrailingIcon(
    private val isCategoryExpanded: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() =
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = isCategoryExpanded.value)
}
