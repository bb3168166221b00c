/*
 * Shows the fixed login prompt inside a row, tinted with the caller's primary color and set in
 * medium font weight.
 */
package com.project.webapp.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
fun RowScope.LoginLinkLabel(primaryColor: Color) {
    Text("Already have an account? Login", color = primaryColor, fontWeight = FontWeight.Medium)
}
