/*
 * Draws the chat title in bold, followed for some chat types by a small rounded label in a
 * type-specific color. The title and the type are both read from MutableState, so changing either
 * value recomposes the row. The type string is matched exactly: "admin" gets the Admin label in
 * adminColor, "donation_org" gets the Org label in orgColor, and any other value shows the title
 * alone.
 */
package com.project.webapp.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun ChatTopBarTitle(
    adminColor: Color,
    orgColor: Color,
    chatTitleState: MutableState<String>,
    chatTypeState: MutableState<String>
) {

    // Vertical centering keeps the smaller label aligned with the bold title text.
    Row (
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = chatTitleState.value,
            fontWeight = FontWeight.Bold
        )
        // Admin and organisation chats get a colored badge next to the title
        when (chatTypeState.value) {
            "admin" -> {
                // The spacer is emitted only together with a badge, so a plain title has no
                // trailing gap.
                Spacer(modifier = Modifier.width(8.dp))
                Surface(
                    shape = RoundedCornerShape(4.dp), color = adminColor
                ) {
                    // White text with 6.dp horizontal and 2.dp vertical padding sizes the label
                    // around its text inside the colored surface.
                    Text(
                        text = "Admin",
                        color = Color.White,
                        style = androidx.compose.material3.MaterialTheme.typography.labelSmall,
                        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp)
                    )
                }
            }
            "donation_org" -> {
                // Same layout as the admin badge; only the color and the label text differ.
                Spacer(modifier = Modifier.width(8.dp))
                Surface(
                    shape = RoundedCornerShape(4.dp), color = orgColor
                ) {
                    Text(
                        text = "Org",
                        color = Color.White,
                        style = androidx.compose.material3.MaterialTheme.typography.labelSmall,
                        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp)
                    )
                }
            }
        }
    }
}
