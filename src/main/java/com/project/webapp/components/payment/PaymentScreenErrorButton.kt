/*
 * Confirm button for an error dialog. Tapping it sets the shared visibility flag to false so the
 * caller can hide the dialog.
 */
package com.project.webapp.components.payment

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ErrorDialogButton(showErrorDialog: MutableState<Boolean>) {
    Button(
        onClick = { showErrorDialog.value = false }
    ) {
        Text("OK")
    }
}
