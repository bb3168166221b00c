/*
 * Draws a read-only outlined field showing the current unit, anchored to an exposed dropdown
 * listing units. The caller owns both states: picking an item writes it to quantityUnit and closes
 * the menu through isUnitExpanded. Opening the menu is left to the enclosing box.
 */
package com.project.webapp.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Read-only unit field with its dropdown, shown inside an ExposedDropdownMenuBox
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.UnitDropdownContent(
    quantityUnit: MutableState<String>,
    isUnitExpanded: MutableState<Boolean>,
    units: List<String>
) {
    // Reading .value here ties this composable to both states, so a write from the menu recomposes
    // it with the new values.
    var u = quantityUnit.value
    var isExpanded = isUnitExpanded.value
    // The empty onValueChange with readOnly means the text changes only through quantityUnit, and
    // menuAnchor positions the menu under this field.
    OutlinedTextField(
        value = u,
        onValueChange = {},
        readOnly = true,
        label = { Text("Unit") },
        modifier = Modifier
            .menuAnchor()
            .fillMaxWidth(),

        trailingIcon = {
            ExposedDropdownMenuDefaults.TrailingIcon(expanded = isUnitExpanded.value)
        },

        shape = RoundedCornerShape(8.dp),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            focusedBorderColor = primaryColor,
            focusedLabelColor = primaryColor
        )

    )

    // Dropdown menu
    ExposedDropdownMenu(
        expanded = isExpanded,
        onDismissRequest = { isUnitExpanded.value = false }
    ) {
        // Each unit becomes one item, so an empty list opens an empty menu; choosing "kg" sets
        // quantityUnit to "kg" and collapses the menu.
        units.forEach { item ->
            DropdownMenuItem(
                text = { Text(item) },
                onClick = {
                    quantityUnit.value = item
                    isUnitExpanded.value = false
                },
                enabled = true
            )
        }
    }
}
