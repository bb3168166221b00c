/*
 * Standard dropdown arrow for the unit menu. Reading isUnitExpanded during composition makes the
 * arrow recompose and flip whenever the shared flag changes.
 */
package com.project.webapp.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
class UnitTrailingIcon(
    private val isUnitExpanded: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() =
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = isUnitExpanded.value)
}
