package com.project.webapp.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable

/**
 * Dropdown arrow tinted primaryColor. It has the same content as categoryDropdownIcon.
 */
internal val unitDropdownIcon: @Composable () -> Unit = {
Icon(
Icons.Default.ArrowDropDown,
contentDescription = "Dropdown",
tint = primaryColor
)
}
