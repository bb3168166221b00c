/*
 * Lists the cart grouped by seller, with a summary card and a GCash button for each seller,
 * followed by the overall total and a Cash on Delivery button. The GCash button puts the seller id
 * into the route. Cash on Delivery opens the payment screen with no seller.
 */
package com.project.webapp.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.project.webapp.components.payment.PaymentSummaryCard
import com.project.webapp.components.payment.rememberSellerNames
import unnamed.CartViewModel

/** The cart by seller: GCash pays one seller's items, cash on delivery the whole cart. */
@Composable
fun CheckoutScreen(navController: NavController, cartViewModel: CartViewModel) {
    val cartItems by cartViewModel.cartItems.collectAsState()
    val total by cartViewModel.totalPrice.collectAsState()
    // The names are looked up below by productId, not by sellerId.
    val sellerNames = rememberSellerNames(cartItems)

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsCheckout.orderConfirmationTitle,
                navigationIcon = { IconButton(onClick = { navController.popBackStack() }, content = ComposableSingletonsCheckout.backIcon) }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
        ) {
            // groupBy keeps the order in which sellers first appear. Items from sellers A, B, A
            // give two groups, A with two items and B with one.
            cartItems.groupBy { it.sellerId }.forEach { (sellerId, items) ->
                PaymentSummaryCard(items, sellerNames, primaryColor)
                OutlinedButton(
                    onClick = { navController.navigate("gcash/$sellerId") },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                ) {
                    // The name comes from the group's first item and falls back to "seller" while
                    // it is not yet known.
                    Text("Pay ${sellerNames[items.first().productId] ?: "seller"} with GCash")
                }
            }
            // This total covers every seller's items, not just one group.
            Text("Total: ₱${"%.2f".format(total)}", fontWeight = FontWeight.Bold, modifier = Modifier.padding(16.dp))
            // The payment route carries no seller id, so it works on the whole cart.
            Button(
                onClick = { navController.navigate("payment") },
                colors = ButtonDefaults.buttonColors(containerColor = primaryColor),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                Text("Cash on Delivery")
            }
        }
    }
}
