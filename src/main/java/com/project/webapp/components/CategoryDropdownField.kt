/*
 * Draws a read-only outlined text field that shows the chosen category and anchors an exposed
 * dropdown menu listing the given categories. The field, its trailing arrow and the menu items
 * share two MutableState holders: categoryState holds the selection and isCategoryExpanded holds
 * the open flag, so a write from any of them recomposes the others. Choosing an item stores it and
 * closes the menu, while dismissing closes it without changing the selection.
 */
package com.project.webapp.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
class CategoryDropdownField(
    private val categoryState: MutableState<String>,
    private val isCategoryExpanded: MutableState<Boolean>,
    private val categories: List<String>,
) {
    @Composable
    operator fun invoke(scope: ExposedDropdownMenuBoxScope) {
        // menuAnchor and ExposedDropdownMenu are members of the box scope, so callers must invoke
        // this from inside an ExposedDropdownMenuBox content lambda.
        with(scope) {
            OutlinedTextField(
                value = categoryState.value,
                onValueChange = {
                    /* Read only */
                },
                readOnly = true,
                label = { Text("Category") },
                trailingIcon = CategoryTrailingIcon(isCategoryExpanded),
                modifier = Modifier
                    .menuAnchor()
                    .fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    focusedBorderColor = primaryColor,
                    focusedLabelColor = primaryColor,
                )
            )

            ExposedDropdownMenu(
                expanded = isCategoryExpanded.value,
                onDismissRequest = { isCategoryExpanded.value = false },
                content = { CategoryMenuItems(categories, categoryState, isCategoryExpanded)(this) }
            )
        }
    }
}
