/*
 * Draws the card for the entry at a given index of the filtered list, inside a lazy list item, and
 * reports clicks through onItemSelected with that same entry.
 */
package com.project.webapp.components.payment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.project.webapp.Viewmodel.OrderItem

/**
 * Card for one entry of the filtered orders list.
 */
class OrderItemsContent(
    private val filtered: List<OrderItem>,
    private val primaryColor: Color,
    private val onItemSelected: (OrderItem) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // An index outside 0 until filtered.size throws IndexOutOfBoundsException.
        val item = filtered[index]
        OrderItemCard(
            item = item,
            onClick = { onItemSelected(filtered[index]) },
            primaryColor = primaryColor
        )
    }
}
