/*
 * Turns the cart into cash-on-delivery orders and shows the checkout screen that starts the
 * process. PaymentScreen reads the cart items and total from CartViewModel and preloads the
 * buyer's saved address. Tapping the button calls placeCashOnDeliveryOrders inside a coroutine;
 * only when that call returns null is the cart emptied and the orders screen opened.
 * placeCashOnDeliveryOrders validates everything first, then writes one order per seller and hands
 * off to lowerStock and sendNotification. The remaining helpers render cart lines, look up seller
 * names and convert cart items into the maps stored in each order.
 */
package com.project.webapp.components.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.android.gms.tasks.Task
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.project.webapp.Route
import com.project.webapp.components.fetchOwnerName
import com.project.webapp.components.primaryColor
import com.project.webapp.datas.CartItem
import com.project.webapp.datas.Product
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import unnamed.CartViewModel
import unnamed.Order

/** Cash on delivery for the whole cart: one order per seller, paid when delivered. */
@Composable
fun PaymentScreen(navController: NavController, cartViewModel: CartViewModel) {
    val firestore = FirebaseFirestore.getInstance()
    val buyerId = FirebaseAuth.getInstance().currentUser?.uid.orEmpty()
    val cartItems by cartViewModel.cartItems.collectAsState()
    val totalPrice by cartViewModel.totalPrice.collectAsState()
    // Filled asynchronously, so the summary first renders without names and recomposes as each
    // lookup answers.
    val sellerNames = rememberSellerNames(cartItems)
    val address = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    val showErrorDialog = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()

    // Runs once per buyerId and overwrites the field, so text typed before the read finishes is
    // replaced. A missing address becomes empty.
    LaunchedEffect(buyerId) {
        address.value = firestore.collection("users").document(buyerId).get().await().getString("address").orEmpty()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { PaymentScreenTitle() },
                navigationIcon = { IconButton(onClick = { navController.popBackStack() }) { PaymentScreenBackIcon() } }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            PaymentSummaryCard(cartItems, sellerNames, primaryColor)
            OutlinedTextField(
                value = address.value,
                onValueChange = { address.value = it },
                label = { Text("Delivery Address") },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )
            Text(
                "Total: ₱${"%.2f".format(totalPrice)}",
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            Button(
                onClick = {
                    scope.launch {
                        // Setting this disables the button through enabled, so a second tap cannot
                        // start another run while this one is in progress.
                        isLoading.value = true
                        // Uses cartItems as captured when the button was clicked.
                        val error = placeCashOnDeliveryOrders(firestore, buyerId, cartItems, address.value)
                        isLoading.value = false
                        if (error != null) {
                            errorMessage.value = error
                            showErrorDialog.value = true
                        } else {
                            // Removes only the products just ordered, identified by productId.
                            cartViewModel.removeItems(cartItems.map { it.productId })
                            // popUpTo with inclusive removes the cart entry from the back stack,
                            // so pressing Back on Orders does not return to a cart that was
                            // already ordered.
                            navController.navigate(Route.ORDERS) { popUpTo("cart") { inclusive = true } }
                        }
                    }
                },
                enabled = !isLoading.value,
                colors = ButtonDefaults.buttonColors(containerColor = primaryColor),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .height(56.dp)
            ) {
                PaymentButtonLabel(isLoading)
            }
        }
    }

    // Shows any message returned by placeCashOnDeliveryOrders. ErrorDialogButton receives the flag
    // so it can close the dialog.
    if (showErrorDialog.value) {
        AlertDialog(
            onDismissRequest = { showErrorDialog.value = false },
            title = { Text("Payment Error") },
            text = { Text(errorMessage.value) },
            confirmButton = { ErrorDialogButton(showErrorDialog) }
        )
    }
}

/** Writes nothing and returns the reason when the address is empty or a product cannot fill its item. */
private suspend fun placeCashOnDeliveryOrders(
    firestore: FirebaseFirestore,
    buyerId: String,
    items: List<CartItem>,
    address: String
): String? {
    // Checked before any product is read, so a blank address costs no network calls.
    if (address.isBlank()) return "Please enter a delivery address."
    // Every item is checked before anything is written, and the first failing item ends the
    // function with its message. For example, 5 requested with an amount of 3 reports "Only 3 ...
    // left".
    for (item in items) {
        val product = fetchProductForItem(item, firestore) ?: return "${item.name} is no longer available."
        if (item.quantity > product.amount) return "Only ${product.amount} ${product.unit} of ${item.name} left."
    }
    // A fresh document id used only as a shared tag. Every per-seller order from this checkout
    // carries it, and nothing is written at this reference.
    val transactionId = firestore.collection("orders").document().id
    // A cart of A (seller s1, 2×50), B (s1, 1×30) and C (s2, 3×10) yields two orders: s1 with a
    // total of 130.0 and s2 with 30.0.
    items.groupBy { it.sellerId }.forEach { (sellerId, sellerItems) ->
        val orderRef = firestore.collection("orders").document()
        val total = sellerItems.sumOf { it.price * it.quantity }
        val order = Order(
            orderRef.id, buyerId, sellerId, sellerItems.map { it.toOrderItem() }, total, transactionId,
            "Cash on Delivery", address, "Pending", "Payment Pending"
        )
        // Awaited, so the order exists before stock is lowered or anyone is notified for this
        // seller.
        orderRef.set(order).await()
        // The stock updates are started but not awaited, so the loop continues without waiting for
        // their results.
        sellerItems.forEach { lowerStock(firestore, it) }
        // The seller and buyer notifications both get these fields, which link each notification
        // to this order and to the shared transaction id.
        val fields = mapOf(
            "buyerId" to buyerId, "sellerId" to sellerId, "orderId" to orderRef.id, "transactionId" to transactionId,
            "totalAmount" to total, "orderStatus" to order.status, "paymentStatus" to order.paymentStatus
        )
        val names = sellerItems.joinToString { it.name }
        sendNotification(firestore, sellerId, "product_sold", "Product Sold", "A buyer ordered $names, cash on delivery.", fields)
        sendNotification(firestore, buyerId, "purchase_confirmed", "Purchase Confirmed", "Your order of $names is placed.", fields)
    }
    // Null tells the caller that every order was placed.
    return null
}

/**
 * One cart line: name, seller and unit price on the left, and the line total (price × quantity) on
 * the right in themeColor.
 */
@Composable
fun ItemCard(item: CartItem, sellerName: String, themeColor: Color) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 8.dp)) {
        Column(modifier = Modifier.weight(1f)) {
            Text(item.name, fontWeight = FontWeight.Bold)
            Text("Seller: $sellerName", color = Color.Gray)
            Text("${item.quantity} ${item.unit} × ₱${"%.2f".format(item.price)}")
        }
        Text("₱${"%.2f".format(item.price * item.quantity)}", color = themeColor, fontWeight = FontWeight.Bold)
    }
}

/** Seller names by productId, as PaymentSummaryCard and DonationItems read them. */
@Composable
fun rememberSellerNames(items: List<CartItem>): SnapshotStateMap<String, String> {
    // Remembered across recompositions, so names already fetched survive when items changes;
    // entries for removed items stay in the map.
    val sellerNames = remember { mutableStateMapOf<String, String>() }
    // Restarts when the items list changes and runs one lookup per item, even when several items
    // share a seller.
    LaunchedEffect(items) {
        items.forEach { item -> fetchOwnerName(FirebaseFirestore.getInstance(), item.sellerId) { sellerNames[item.productId] = it } }
    }
    return sellerNames
}

/**
 * The keys written here are the ones Orders.kt reads back: price, quantity, name and unit.
 */
fun CartItem.toOrderItem(): Map<String, Any> =
    mapOf("productId" to productId, "name" to name, "price" to price, "quantity" to quantity, "unit" to unit, "imageUrl" to imageUrl)

/**
 * A server-side increment by the negative quantity; for example, ordering 3 lowers amount by 3.0.
 */
fun lowerStock(firestore: FirebaseFirestore, item: CartItem): Task<Void> =
    firestore.collection("cropListings").document(item.productId).update("amount", FieldValue.increment(-item.quantity.toDouble()))

/**
 * Adds one notification document. fields is merged last, so any key it shares with the base map
 * replaces the base value.
 */
fun sendNotification(
    firestore: FirebaseFirestore,
    userId: String,
    type: String,
    title: String,
    message: String,
    fields: Map<String, Any?>
): Task<DocumentReference> = firestore.collection("notifications").add(
    mapOf("userId" to userId, "type" to type, "title" to title, "message" to message, "timestamp" to Timestamp.now()) + fields
)

/**
 * Null when the listing document does not exist, because toObject returns null for a missing
 * snapshot.
 */
suspend fun getProductByIdSuspend(firestore: FirebaseFirestore, productId: String): Product? =
    firestore.collection("cropListings").document(productId).get().await().toObject(Product::class.java)
