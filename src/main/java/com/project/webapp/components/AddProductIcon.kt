/*
 * Draws the filled Add icon at 32 dp as a composable slot lambda; accessibility services read its
 * content description, "Add Product", aloud.
 */
package com.project.webapp.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val addProductIcon: @Composable () -> Unit = {
Icon(
Icons.Default.Add,
contentDescription = "Add Product",
modifier = Modifier.size(32.dp)
)
}
