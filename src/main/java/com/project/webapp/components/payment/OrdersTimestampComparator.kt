/*
 * Sorts order items newest first, using the order timestamp for a purchase and the transaction
 * timestamp for a donation.
 */
package com.project.webapp.components.payment

import com.google.firebase.Timestamp
import com.project.webapp.Viewmodel.OrderItem

/**
 * Order items by timestamp descending.
 */
class OrdersTimestampComparator : Comparator<OrderItem> {
    override fun compare(o1: OrderItem, o2: OrderItem): Int {
        // Passing o2 before o1 reverses the natural ascending order, so a newer item compares as
        // smaller and sorts first.
        return compareValues(timestampOf(o2), timestampOf(o1))
    }

    private fun timestampOf(item: OrderItem): Timestamp = when (item) {
        is OrderItem.Purchase -> item.order.timestamp
        is OrderItem.Donation -> item.transaction.timestamp
    }
}
