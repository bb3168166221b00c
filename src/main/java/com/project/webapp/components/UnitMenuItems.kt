/*
 * Emits a dropdown item for each unit, in list order. A click stores that unit in quantityUnit and
 * clears isUnitExpanded so the menu closes. An empty list gives no items.
 */
package com.project.webapp.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class UnitMenuItems(
    private val units: List<String>,
    private val quantityUnit: MutableState<String>,
    private val isUnitExpanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        units.forEach { unit ->
            DropdownMenuItem(
                text = UnitItemText(unit),
                onClick = {
                    quantityUnit.value = unit
                    isUnitExpanded.value = false
                }
            )
        }
    }
}
