/*
 * Icon button that opens a DatePickerDialog built by the caller. The picked date reaches the app
 * only through whatever listener the caller gave that dialog.
 */
package com.project.webapp.components

import android.app.DatePickerDialog
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class DatePickerIconButton(
    private val datePickerDialog: DatePickerDialog,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each press calls show() on the same dialog instance.
        IconButton(onClick = { datePickerDialog.show() }) {
            Icon(
                Icons.Default.DateRange,
                contentDescription = "Select date",
                tint = Color(0xFF626A7F)
            )
        }
    }
}
