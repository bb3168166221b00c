/*
 * Shows an icon button that opens a DatePickerDialog the caller has already built and configured.
 */
package com.project.webapp.components

import android.app.DatePickerDialog
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

// Content for the date picker icon button in AddProductDialog
class DatePickerIconButtonContent(
    private val datePickerDialog: DatePickerDialog
) {
    @Composable
    operator fun invoke() {
        // The button only shows the dialog, so the chosen date is handled by the listener given to
        // the dialog.
        IconButton(onClick = { datePickerDialog.show() }) {
            Icon(Icons.Default.DateRange, contentDescription = "Pick Date")
        }
    }
}
