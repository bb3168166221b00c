/*
 * Lays out payment items as a left-aligned column of item cards. Each card gets a seller name
 * looked up by product id, and light dividers separate the cards.
 */
package com.project.webapp.components.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.project.webapp.datas.CartItem

@Composable
fun PaymentSummaryCard(displayItems: List<CartItem>, sellerNames: SnapshotStateMap<String, String>, themeColor: Color) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        displayItems.forEachIndexed { index, item ->
            val sellerName = sellerNames[item.productId] ?: "Loading seller..."
            ItemCard(item = item, sellerName = sellerName, themeColor = themeColor)
            // Dividers go only between items: with three items, indices 0 and 1 get one, and index
            // 2 does not.
            if (index < displayItems.size - 1) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    color = Color(0xFFEEEEEE)
                )
            }
        }
    }
}
