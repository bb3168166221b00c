/*
 * Lists cart items as cards in a padded column, each labelled with a seller name found by product
 * id, with light grey dividers between neighbouring cards.
 */
package com.project.webapp.components.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
fun ColumnScope.DonationItems(
    localDisplayItems: List<CartItem>,
    sellerNames: SnapshotStateMap<String, String>,
    themeColor: Color,
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        localDisplayItems.forEachIndexed { index, item ->
            val sellerName = sellerNames[item.productId] ?: "Loading seller..."
            ItemCard(item, sellerName, themeColor)

            // Add divider between items
            if (index < localDisplayItems.size - 1) {
                // The check skips the last index: with three items, indices 0 and 1 draw dividers
                // and none follows the final card.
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
