/*
 * Renders the caption for a row-scoped file chooser. It reads the shared URI state, so it shows
 * "Change File" once any URI is set and "Choose File" otherwise.
 */
package com.project.webapp.pages

import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

@Composable
fun RowScope.ChooseFileLabel(certificateUri: MutableState<Uri?>) {
    Text(
        text = if (certificateUri.value != null) "Change File" else "Choose File",
        color = Color.Black
    )
}
