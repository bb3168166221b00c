/*
 * Emits one dropdown menu entry per unit option, in list order. Clicking an entry stores that unit
 * through setSelectedUnit and then collapses the menu through setUnitExpanded.
 */
package com.project.webapp.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class UnitDropdownItems(
    private val unitOptions: List<String>,
    private val selectedUnit: MutableState<String>,
    private val expandedUnit: MutableState<Boolean>,
) {
    @Composable
    operator fun ColumnScope.invoke(){
        for(unit in unitOptions) {
            // Keyed on the unit text, so each entry keeps the same click lambda across
            // recompositions and gets a new one only when the option changes; an empty list draws
            // no entries.
            val onClick = remember(unit) {
                {
                    setSelectedUnit(selectedUnit, unit)
                    setUnitExpanded(expandedUnit, false)
                }
            }
            DropdownMenuItem( text = { UnitItemContent(unit).invoke() }, onClick = onClick)
        }
    }

}
