/*
 * Shows a modal registration terms dialog with a title, three short paragraphs and a single Close
 * button. As with the privacy dialog, the caller owns visibility and must stop composing it once
 * onDismiss is called.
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
fun Terms(onDismiss: () -> Unit) {
    // Close and any dismiss request share the onDismiss callback, and the empty confirmButton
    // lambda leaves Close as the only button. The paragraphs are joined with single newlines, so
    // no blank lines separate them.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { },
        dismissButton = {
            Button(onClick = onDismiss, modifier = Modifier.height(35.dp)) {
                Text("Close")
            }
        },
        title = { Text("RapidlyCert Registration Terms & Conditions", style = MaterialTheme.typography.titleMedium) },
        text = { Text(
            "These Terms of Service are between you (the “Client”) and RapidlyCert (“we” or “us”) and govern your use of our services. By registering for or using our services, you agree to be bound by these Terms of Service.\n" +
            "You agree to: provide accurate, current, and complete information when creating your account and application (including providing an accurate phone number) and keep this information updated.\n" +
            "WE AND OUR SUPPLIERS WILL HAVE NO LIABILITY FOR ANY DAMAGES ARISING FROM OR RELATING TO YOUR USE OF THE GOOGLE SERVICES."
        ) }
    )
}
