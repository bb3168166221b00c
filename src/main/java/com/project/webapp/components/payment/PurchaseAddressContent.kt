/*
 * Shows an order's delivery address as one text block, 14sp with 20sp line height, inside the
 * caller's ColumnScope.
 */
package com.project.webapp.components.payment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import unnamed.Order

/**
 * Purchase delivery address shown inside an info card.
 */
class PurchaseAddressContent(
    private val order: Order
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Text(
            order.deliveryAddress,
            fontSize = 14.sp,
            lineHeight = 20.sp
        )
    }
}
