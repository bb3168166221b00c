/*
 * Shows a modal data-privacy notice with a title, three numbered points and a single Close button.
 * The caller owns visibility: the dialog stays on screen until the caller stops composing it in
 * response to onDismiss.
 */
package com.project.webapp.popup

import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun Privacy(onDismiss: () -> Unit) {
    // Both the Close button and a dismiss request, such as an outside tap or back press, call the
    // same onDismiss. confirmButton gets an empty lambda, so Close is the only action shown. The
    // body is one concatenated string with a blank line between points.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { },
        dismissButton = {
            Button(onClick = onDismiss, modifier = Modifier.height(35.dp)) {
                Text("Close")
            }
        },
        title = {
            Text(
                "RapidlyCert: Data Privacy Agreement",
                style = MaterialTheme.typography.titleMedium
            )
        },
        text = {
            Text(
                "1. Data Displayed & Usage: We display minimal personal information only to the extent necessary to allow barangay staff to verify your identity and process your certificate request.\n\n" +
                "2. Affected Domain: This data is strictly used for operations within the RapidlyCert system and is not shared with external parties without your consent, except when required by law.\n\n" +
                "3. Right to Access & Correction: You have the right to access your personal data if your request is denied..."
            )
        }
    )
}
