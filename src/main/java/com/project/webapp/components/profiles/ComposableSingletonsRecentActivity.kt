/*
 * Holds a shared Retry label for slots with a RowScope receiver, such as button content.
 */
package com.project.webapp.components.profiles

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val retryText: @Composable RowScope.() -> Unit = {
    Text(text = "Retry")
}
