package com.project.webapp.components.payment

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.firebase.firestore.FirebaseFirestore
import com.project.webapp.R
import com.project.webapp.datas.CartItem
import com.project.webapp.datas.GCashApiConfig
import unnamed.CartViewModel

/**
 * Composable function that represents the main content of the GCash payment screen.
 *
 * This function sets up the overall layout and structure of the GCash payment screen,
 * including payment details, QR code display, payment status, and the main payment button.
 *
 * @param paddingValues The padding values for the content.
 * @param gcashGreen The color used for GCash-related UI elements.
 * @param sellerNames A map of seller IDs to their names.
 * @param ownerId The ID of the seller receiving the payment.
 * @param totalPrice The total amount of the payment.
 * @param transactionId The unique ID of the transaction.
 * @param qrCodeBitmap The MutableState holding the QR code bitmap for scanning.
 * @param paymentStatus The MutableState holding the current payment status message.
 * @param isLoading The MutableState indicating whether a payment operation is in progress.
 * @param cartItems The State holding the list of items in the shopping cart.
 * @param context The Android context used for various operations.
 * @param gcashApiConfig The GCashApiConfig instance for API interactions.
 * @param referenceId The MutableState holding the unique reference ID for the payment.
 * @param cartViewModel The CartViewModel for cart-related operations.
 * @param firestore The FirebaseFirestore instance for database operations.
 * @param errorMessage The MutableState holding any error messages to display.
 * @param showErrorDialog The MutableState indicating whether to show the error dialog.
 * @param paymentTimestamp The MutableState holding the timestamp of the payment.
 * @param navController The NavController for navigation within the app.
 */
@Composable
fun GcashScreenContent(
    paddingValues: PaddingValues,
    gcashGreen: Color,
    sellerNames: SnapshotStateMap<String, String>,
    ownerId: String,
    totalPrice: Double,
    transactionId: String,
    qrCodeBitmap: MutableState<Bitmap?>,
    paymentStatus: MutableState<String>,
    isLoading: MutableState<Boolean>,
    cartItems: State<List<CartItem>>,
    context: Context,
    gcashApiConfig: GCashApiConfig,
    referenceId: MutableState<String>,
    cartViewModel: CartViewModel,
    firestore: FirebaseFirestore,
    errorMessage: MutableState<String>,
    showErrorDialog: MutableState<Boolean>,
    paymentTimestamp: MutableState<String>,
    navController: NavController
) {
    // Main container for the GCash screen
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        contentAlignment = Alignment.TopStart
    ) {
        // Main column layout for screen content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // GCash logo
            Image(
                painter = painterResource(id = R.drawable.gcash_icon),
                contentDescription = "GCash Logo",
                modifier = Modifier
                    .height(60.dp)
                    .padding(bottom = 16.dp)
            )

            // Payment details card
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                // These are the same values the payment button submits, so the card shows the
                // seller, amount and transaction that a tap on the button will pay.
                paymentDetailsContent(sellerNames, ownerId, totalPrice, transactionId)
            }

            // QR code card
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                // The state holder is passed rather than its value, so the bitmap is read inside
                // the QR card and a QR code set later still shows there.
                qrCodeContent(qrCodeBitmap)
            }

            // The weighted spacer takes whatever height is left in the full-size column, which
            // pins the status text and both buttons to the bottom. If the cards fill the screen it
            // shrinks to zero.
            Spacer(modifier = Modifier.weight(1f))

            // Payment status display
            if (paymentStatus.value.isNotEmpty()) {
                // An empty status hides this line entirely, so setting the status back to ""
                // clears it from the screen.
                Text(
                    text = paymentStatus.value,
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = when {
                        // The match is case-sensitive and checked in order. A message containing
                        // both "successful" and "Error" shows green, and "error" in lower case
                        // falls through to blue.
                        paymentStatus.value.contains("successful") -> gcashGreen
                        // Any text matching neither keyword, such as a progress or cancelled
                        // message, is shown in blue.
                        paymentStatus.value.contains("Error") -> Color.Red
                        else -> Color.Blue
                    },
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            // Main payment button
            Button(
                onClick = {
                    initiateGCashPayment(
                        context, totalPrice, sellerNames, ownerId, transactionId, gcashApiConfig,
                        cartItems, paymentStatus, isLoading, referenceId, cartViewModel, firestore,
                        errorMessage, showErrorDialog, paymentTimestamp, navController
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                // Enabled only when not loading and the cart holds an item from this seller
                enabled = !isLoading.value && cartItems.value.any { it.sellerId == ownerId },
                colors = ButtonDefaults.buttonColors(containerColor = gcashGreen, contentColor = Color.White)
            ) {
                // The label reads the same isLoading flag that disables the button, so the busy
                // look and the disabled state change together.
                paymentButtonContent(isLoading)
            }

            // Cancel button
            TextButton(
                onClick = { navController.navigateUp() },
                modifier = Modifier.padding(top = 8.dp),
                colors = ButtonDefaults.textButtonColors(contentColor = gcashGreen)
            ) {
                // Cancel only pops the back stack. It leaves paymentStatus, isLoading and
                // referenceId as they are.
                CancelPayButton()
            }
        }
    }
}
