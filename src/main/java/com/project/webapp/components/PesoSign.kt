/*
 * Renders the peso sign "₱" in bold, inset by 12 dp of start padding, as a composable slot lambda
 * that takes no parameters.
 */
package com.project.webapp.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal val pesoSign: @Composable () -> Unit = {
Text(
"₱",
fontWeight = FontWeight.Bold,
modifier = Modifier.padding(start = 12.dp)
)
}
