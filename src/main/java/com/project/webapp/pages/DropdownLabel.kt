/*
 * Shows the given label string as plain, unstyled Material text.
 */
package com.project.webapp.pages

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun DropdownLabel(label: String) {
    Text(label)
}
