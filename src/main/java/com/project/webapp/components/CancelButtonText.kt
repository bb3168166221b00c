/*
 * Supplies the "Cancel" label as RowScope content for a button slot, styled like
 * addProductButtonText: medium weight with 4 dp vertical padding.
 */
package com.project.webapp.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal val cancelButtonText: @Composable RowScope.() -> Unit = {
Text(
"Cancel",
fontWeight = FontWeight.Medium,
modifier = Modifier.padding(vertical = 4.dp)
)
}
