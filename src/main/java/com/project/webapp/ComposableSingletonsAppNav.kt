/*
 * Holds one shared composable lambda that draws a "Go Back" text inside any RowScope content slot.
 */
package com.project.webapp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsAppNav {
  internal var goBackText: @Composable RowScope.() -> Unit = {
    Text("Go Back")
  }
}
