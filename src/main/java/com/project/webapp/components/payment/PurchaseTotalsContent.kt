/*
 * Renders a purchase's payment summary in the caller's column: payment method, order date, items
 * subtotal and shipping fee as labeled rows, then a divider and a bold total row. The subtotal,
 * fee and total all come in precomputed from the caller, and displayTotal is printed exactly as
 * given, without being summed here.
 */
package com.project.webapp.components.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import unnamed.Order

/**
 * Purchase payment summary and totals shown inside an info card.
 */
class PurchaseTotalsContent(
    private val order: Order,
    private val itemsTotal: Double,
    private val shippingFee: Double,
    private val displayTotal: Double,
    private val primaryColor: Color
) {
    @Composable
    operator fun ColumnScope.invoke() {
        InfoRow("Payment Method", order.paymentMethod)
        InfoRow("Order Date", formatDate(order.timestamp.toDate()))
        // Amounts use two decimals with no grouping, so 1234.5 prints as ₱1234.50. The default
        // locale picks the decimal separator.
        InfoRow("Items Subtotal", "₱${"%.2f".format(itemsTotal)}")
        InfoRow("Shipping Fee", "₱${"%.2f".format(shippingFee)}")

        Spacer(Modifier.height(8.dp))
        Divider()
        Spacer(Modifier.height(8.dp))

        // The total uses a plain Row rather than InfoRow, with 16sp bold text. SpaceBetween pins
        // the label to the start edge and the amount to the end edge.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("Total", fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text(
                "₱${"%.2f".format(displayTotal)}",
                color = primaryColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
