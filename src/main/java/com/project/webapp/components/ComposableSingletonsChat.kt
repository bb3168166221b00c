/*
 * Holds shared composable lambdas for the chat screen: role badges, a back arrow, the input
 * placeholder and a send icon. Kotlin creates each lambda once, when the object is first used, and
 * it draws only when invoked inside composition.
 */
package com.project.webapp.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsChat {
    /**
     * Keep this badge's padding, font size and weight the same as orgBadge's, or the ADMIN and ORG
     * badges will differ.
     */
    val adminBadge = @Composable {
        Text(
            "ADMIN",
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * Only text and padding are drawn here, so any badge background color must come from the
     * caller's container.
     */
    val orgBadge = @Composable {
        Text(
            "ORG",
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * With no tint given, the arrow takes the current content color from its surroundings.
     */
    val backIcon = @Composable {
        Icon(
            Icons.Outlined.ArrowBack, contentDescription = "Back"
        )
    }

    /**
     * Gray text marks this as hint text rather than a typed message.
     */
    val messagePlaceholder = @Composable {
        Text("Type a message...", color = Color.Gray)
    }

    /**
     * The white tint suits a colored send button behind it.
     */
    val sendIcon = @Composable {
        Icon(
            Icons.Filled.Send, contentDescription = "Send",
            tint = Color.White
        )
    }

}
