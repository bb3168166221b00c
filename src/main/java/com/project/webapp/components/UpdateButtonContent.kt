/*
 * Fills a button's row content from a shared isUpdating flag. The flag is read during composition,
 * so flipping it swaps the content on recomposition. The scope parameter lets callers pass the
 * button's RowScope straight through.
 */
package com.project.webapp.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Content of the update button: a spinner while updating, otherwise the label
class UpdateButtonContent(
    private val isUpdating: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        with(scope) {
            if (isUpdating.value) {
                // A fixed 24dp size and a thin white stroke keep the spinner from taking its
                // default size inside the button.
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            } else {
                Text(
                    text = "Update Product",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
