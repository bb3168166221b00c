/*
 * Renders a donation transaction's details as labeled rows in the caller's column, then a divider
 * and a highlighted total. It is called as an extension inside an existing ColumnScope.
 */
package com.project.webapp.components.payment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.project.webapp.components.primaryColor
import com.project.webapp.datas.Transaction

/**
 * Donation details shown inside an info card.
 */
class DonationDetailsContent(private val t: Transaction) {
    @Composable
    operator fun ColumnScope.invoke() {
        InfoRow("Item", t.item)
        InfoRow("Quantity", t.quantity.toString())
        InfoRow("Organization", t.organization ?: "Unknown")
        InfoRow("Date", formatDate(t.timestamp.toDate()))
        InfoRow("Payment Method", t.paymentMethod)
        if (!t.referenceId.isNullOrEmpty()) {
            // The !! is reached only after the null-or-empty check above.
            InfoRow("Reference ID", t.referenceId!!)
        }
        Spacer(Modifier.height(8.dp))
        Divider()
        Spacer(Modifier.height(8.dp))
        // The total is formatted to two decimals, so 150.5 shows as ₱150.50.
        InfoRow("Total Amount", "₱${"%.2f".format(t.totalAmount)}", color = primaryColor, fontWeight = FontWeight.Bold)
    }
}
