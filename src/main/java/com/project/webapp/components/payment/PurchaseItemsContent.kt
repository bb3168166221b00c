/*
 * Lists purchased items in a padded column inside the caller's ColumnScope. Each entry is a map
 * handed to OrderItemRow with the accent color, and light-gray dividers go between entries.
 */
package com.project.webapp.components.payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Purchased item rows shown inside a card, separated by dividers.
 */
class PurchaseItemsContent(
    private val realItems: List<Map<String, Any>>,
    private val primaryColor: Color
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(modifier = Modifier.padding(12.dp)) {
            realItems.forEachIndexed { index, itemData ->
                OrderItemRow(itemData, primaryColor)
                // Dividers appear only between rows. With 3 items, indices 0 and 1 get one and
                // index 2 does not. An empty list draws nothing.
                if (index < realItems.size - 1) {
                    Divider(
                        modifier = Modifier.padding(vertical = 8.dp),
                        color = Color.LightGray
                    )
                }
            }
        }
    }
}
