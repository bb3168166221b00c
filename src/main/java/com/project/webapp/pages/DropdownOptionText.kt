/*
 * Renders one dropdown option string as plain Material text for DropdownOptions.
 */
package com.project.webapp.pages

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun DropdownOptionText(option: String) {
    Text(option)
}
