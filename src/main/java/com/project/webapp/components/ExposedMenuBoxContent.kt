/*
 * Draws a read-only outlined field that anchors a dropdown of category choices, driven by three
 * MutableState holders the caller owns. The field only displays selectedCategory, and picking a
 * menu item writes that value and closes the menu through expandedCategory. On each layout pass
 * the field stores its measured size in textFieldSize, and the menu reads that size back to match
 * the field's width.
 */
package com.project.webapp.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize

// Content of the category ExposedDropdownMenuBox
class ExposedMenuBoxContent(
    private val selectedCategory: MutableState<String>,
    private val textFieldSize: MutableState<Size>,
    private val expandedCategory: MutableState<Boolean>,
    private val categories: List<String>
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(menuBox: ExposedDropdownMenuBoxScope) {
        // menuAnchor is available only inside ExposedDropdownMenuBoxScope, so the body runs in the
        // scope the caller passes in.
        with(menuBox) {
            // onValueChange ignores input and readOnly blocks typing, so a menu item click is the
            // only way this value changes.
            OutlinedTextField(
                value = selectedCategory.value,
                onValueChange = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .menuAnchor()
                    .onGloballyPositioned {
                        // The size is stored in pixels; e.g. a field 1080 px wide at density 3.0
                        // becomes a menu 360 dp wide below.
                        textFieldSize.value = it.size.toSize()
                    },
                readOnly = true,
                placeholder = { Text("Select Category") },
                trailingIcon = { Icon(Icons.Default.ArrowDropDown, contentDescription = null) },
                shape = RoundedCornerShape(12.dp),
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    focusedBorderColor = primaryColor,
                    unfocusedBorderColor = dividerColor,
                    cursorColor = primaryColor
                )
            )

            // Dismissing the menu, for example by tapping outside it, only collapses it and keeps
            // the current selection.
            DropdownMenu(
                expanded = expandedCategory.value,
                onDismissRequest = {
                    expandedCategory.value = false
                },
                modifier = Modifier.width(with(LocalDensity.current) { textFieldSize.value.width.toDp() })
            ) {
                // Items follow list order, so an empty list gives an empty menu, and duplicate
                // names appear as separate items that set the same value.
                categories.forEach { category ->
                    DropdownMenuItem(
                        text = { Text(category) },
                        onClick = {
                            selectedCategory.value = category
                            expandedCategory.value = false
                        }
                    )
                }
            }
        }
    }
}
