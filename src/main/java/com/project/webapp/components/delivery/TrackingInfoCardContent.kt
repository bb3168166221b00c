/*
 * Builds the body of a tracking card from a loosely typed tracking map held in shared state. It
 * shows the tracking number, courier and estimated delivery as three rows separated by 12dp
 * spacers. Each value is read by key with a safe cast, so a missing key, a null map or a
 * non-String value falls back to a default instead of failing. Because trackingInfo.value is read
 * during composition, the card recomposes when that state is replaced.
 */
package com.project.webapp.components.delivery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalShipping
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class TrackingInfoCardContent(
    private val orderId: String,
    private val primaryColor: Color,
    private val trackingInfo: MutableState<Map<String, Any?>?>
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        // The fallback number comes from the order id. For orderId abc1234567890xyz, takeLast(10)
        // gives 4567890xyz, so the row shows TRK4567890XYZ. Ids shorter than ten characters are
        // used whole.
        val trackingNumber = trackingInfo.value?.get("trackingNumber") as? String
            ?: "TRK${orderId.takeLast(10).uppercase()}"
        // The courier and delivery estimate stay nullable here; their display defaults are applied
        // in the rows below.
        val courier = trackingInfo.value?.get("courier") as? String
        val estimatedDelivery = trackingInfo.value?.get("estimatedDelivery") as? String
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment= Alignment.Start
        ) {

                // Tracking number
                TrackingInfoRow(
                    icon = Icons.Default.QrCode,
                    label = "Tracking Number",
                    value = trackingNumber,
                    primaryColor = primaryColor
                )

                Spacer(modifier = Modifier.height(12.dp))

                // Courier
                TrackingInfoRow(
                    icon = Icons.Default.LocalShipping,
                    label = "Courier",
                    value = courier ?: "Standard Delivery",
                    primaryColor = primaryColor
                )

                Spacer(modifier = Modifier.height(12.dp))

                // Estimated delivery
                TrackingInfoRow(
                    icon = Icons.Default.Schedule,
                    label = "Estimated Delivery",
                    value = estimatedDelivery ?: "1-3 business days",
                    primaryColor = primaryColor
                )
            }
        }
}
