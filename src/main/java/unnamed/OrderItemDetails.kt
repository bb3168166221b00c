/*
 * Holds the display data for one order item; timestamp defaults to its creation time.
 */
package unnamed

import androidx.compose.ui.graphics.vector.ImageVector
import com.google.firebase.Timestamp

data class OrderItemDetails(
    val title: String,
    val icon: ImageVector,
    val status: String,
    val timestamp: Timestamp = Timestamp.now(),
    val quantity: Int,
    val details: String
)
