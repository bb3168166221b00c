/*
 * Draws an exposed dropdown: a read-only outlined field showing the selected unit, followed by a
 * menu that lists the unit options. The selected unit and the open flag are MutableState objects
 * shared with UnitDropdownItems, so a pick in the menu changes the text shown here and the menu's
 * expanded state. Invoke extends ExposedDropdownMenuBoxScope because menuAnchor is only available
 * in that scope.
 */
package com.project.webapp.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class UnitDropdownMenuBox(
    private val selectedUnit: MutableState<String>,
    private val expandedUnit: MutableState<Boolean>,
    private val unitOptions: List<String>,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun ExposedDropdownMenuBoxScope.invoke() {
        val currentUnit = getSelectedUnit(selectedUnit)
        val outlinedTextFieldColors = TextFieldDefaults.outlinedTextFieldColors(cursorColor = primaryColor, focusedBorderColor = primaryColor, unfocusedBorderColor = dividerColor)
        val shape = RoundedCornerShape(12.dp)
        val modifier = Modifier.menuAnchor().fillMaxWidth().height(56.dp)
        // readOnly combined with an onValueChange that discards input blocks typing, so only a
        // menu pick changes the text; while the value is empty, the placeholder is shown instead.
        OutlinedTextField(
            value = currentUnit,
            onValueChange = {},
            modifier = modifier,
            placeholder = { Text("Select unit") },
            trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) },
            shape = shape,
            colors = outlinedTextFieldColors,
            readOnly = true
        )
        val expanded = isUnitExpanded(expandedUnit)
        val onDismissRequest = remember {
            {
                setUnitExpanded(expandedUnit, false)
            }
        }
        // The content lambda runs with a ColumnScope receiver, and this@DropdownMenu hands that
        // scope to the items' extension invoke.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            content = {
                with(UnitDropdownItems(unitOptions, selectedUnit, expandedUnit)) { this@DropdownMenu.invoke() }
            }
        )
    }

}
