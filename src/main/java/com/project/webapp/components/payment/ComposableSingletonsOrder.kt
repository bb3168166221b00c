/*
 * Supplies fixed pieces for an orders screen as composable lambdas held by one object. They
 * include a white bold title and back arrow for a top bar, and row-scoped text or icon content for
 * action buttons. Each lambda is built once and reused across recompositions.
 */
package com.project.webapp.components.payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ComposableSingletonsOrder {
    internal val myOrdersTitle: @Composable () -> Unit = { Text(text = "My Orders", color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold) }
    /**
     * "Back" is the icon's accessibility description, and the white tint matches the white title
     * text.
     */
    internal val backIcon: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, "Back", tint = Color.White) }
    internal val closeText: @Composable RowScope.() -> Unit = { Text(text = "Close", fontSize = 16.sp, fontWeight = FontWeight.SemiBold) }
    /**
     * The enclosing row places the icon, the 12 dp gap and the text left to right. The 18 dp size
     * keeps the icon smaller than Material's default 24 dp.
     */
    internal val contactOrganizationContent: @Composable RowScope.() -> Unit = { Icon(Icons.Default.Chat, "ChatOrg", modifier = Modifier.size(18.dp)); Spacer(modifier = Modifier.width(12.dp)); Text(text = "Contact Organization", fontSize = 16.sp, fontWeight = FontWeight.SemiBold) }
    internal val cancelOrderText: @Composable RowScope.() -> Unit = { Text("Cancel Order") }
    internal val trackText: @Composable RowScope.() -> Unit = { Text(text = "Track") }
}
