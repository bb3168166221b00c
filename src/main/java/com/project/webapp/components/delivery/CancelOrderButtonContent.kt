/*
 * Renders the inside of a cancel button: a small white spinner while a cancellation is in
 * progress, otherwise the Cancel Order label, chosen from the flag fixed at construction.
 */
package com.project.webapp.components.delivery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class CancelOrderButtonContent(
    private val isProcessing: Boolean
) {
    @Composable
    operator fun invoke(
        rowScope: RowScope
    ) {    if (isProcessing) {
        // The spinner takes the label's place so the button shows progress.
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = Color.White,
            strokeWidth = 2.dp
        )
    } else {
        Text("Cancel Order")
    }

    }
}
