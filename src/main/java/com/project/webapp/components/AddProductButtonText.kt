/*
 * Supplies the "Add Product" label as RowScope content, the type a Material button's content slot
 * expects, in medium weight with 4 dp vertical padding.
 */
package com.project.webapp.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal val addProductButtonText: @Composable RowScope.() -> Unit = {
Text(
"Add Product",
fontWeight = FontWeight.Medium,
modifier = Modifier.padding(vertical = 4.dp)
)
}
