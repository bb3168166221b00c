/*
 * GCash checkout for one seller's items in the cart. GcashScreen creates the screen state: the QR
 * bitmap, status text, loading flag, reference id, error message and dialog flag, and the payment
 * time. It hands that state to GcashScreenContent. initiateGCashPayment sends a request through
 * GCashService and branches on the response. A paid checkout then passes through a chain of
 * Firestore tasks: per-item stock and seller notices, the order write, a status update, a
 * read-back, then the buyer notice, cart removal and navigation. Each step is a listener object;
 * AllStockLoweredListener forwards to onAllStockLowered. The MutableState holders are passed by
 * reference down the chain, so the screen reflects each step as it ends.
 */
package com.project.webapp.components.payment

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.project.webapp.Route
import com.project.webapp.components.fetchOwnerName
import com.project.webapp.components.primaryColor
import com.project.webapp.datas.CartItem
import com.project.webapp.datas.GCashApiConfig
import com.project.webapp.datas.GCashPaymentRequest
import gcash.GCashService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import unnamed.CartViewModel
import unnamed.Order
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * redirectUrl is also the base of the QR code's text, and merchantId goes into every payment
 * request.
 */
private val gcashApiConfig = GCashApiConfig(
    clientId = "farm-market",
    clientSecret = "",
    merchantId = "farm-market",
    redirectUrl = "webapp://payment/gcash"
)

/** Pays one seller's cart items through GCash. */
@Composable
fun GcashScreen(navController: NavController, cartViewModel: CartViewModel, ownerId: String) {
    val firestore = FirebaseFirestore.getInstance()
    val cartItems = cartViewModel.cartItems.collectAsState()
    // Only this seller's items count, recomputed from cart state on each recomposition, e.g.
    // 2×50.0 plus 1×30.0 gives 130.0.
    val totalPrice = cartItems.value.filter { it.sellerId == ownerId }.sumOf { it.price * it.quantity }
    val sellerNames = remember { mutableStateMapOf<String, String>() }
    // Remembered, so the screen keeps one locally generated id for its lifetime. It appears in the
    // QR code and the request and is distinct from the orderId created after payment.
    val transactionId = remember { firestore.collection("orders").document().id }
    // The QR code encodes the redirect URL with the transactionId as its reference parameter. It
    // is drawn once, so the bitmap is non-null from the start.
    val qrCodeBitmap = remember { mutableStateOf<Bitmap?>(qrCode("${gcashApiConfig.redirectUrl}?reference=$transactionId")) }
    val paymentStatus = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    val referenceId = remember { mutableStateOf("") }
    val errorMessage = remember { mutableStateOf("") }
    val showErrorDialog = remember { mutableStateOf(false) }
    val paymentTimestamp = remember { mutableStateOf("") }

    // The seller's name fills the map asynchronously; until then the details show "Loading
    // seller...".
    LaunchedEffect(ownerId) { fetchOwnerName(firestore, ownerId) { sellerNames[ownerId] = it } }

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsGcash.gcashPaymentTitle,
                navigationIcon = { IconButton(onClick = { navController.navigateUp() }, content = ComposableSingletonsGcash.backIcon) }
            )
        }
    ) { padding ->
        GcashScreenContent(
            padding, primaryColor, sellerNames, ownerId, totalPrice, transactionId, qrCodeBitmap, paymentStatus, isLoading,
            cartItems, LocalContext.current, gcashApiConfig, referenceId, cartViewModel, firestore, errorMessage,
            showErrorDialog, paymentTimestamp, navController
        )
    }

    // The dialog is raised when the order write fails in onAllStockLowered; dismissing it only
    // clears the flag.
    if (showErrorDialog.value) {
        AlertDialog(
            onDismissRequest = { showErrorDialog.value = false },
            title = ComposableSingletonsGcash.paymentErrorTitle,
            text = { Text(errorMessage.value) },
            confirmButton = { ErrorDialogButton(showErrorDialog) }
        )
    }
}

/** The checkout address as a QR code, black on white. */
fun qrCode(text: String, size: Int = 256): Bitmap {
    // encode returns a size×size bit matrix for the text, e.g. 256×256 by default.
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
    // The pixel array is filled row by row: index it maps to x = it % size and y = it / size, e.g.
    // index 257 with size 256 is (1, 1).
    val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) android.graphics.Color.BLACK else android.graphics.Color.WHITE }
    return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
}

/** Asks GCash for the seller's items; an unpaid answer or an error leaves everything unwritten. */
fun initiateGCashPayment(
    context: Context, totalPrice: Double, sellerNames: SnapshotStateMap<String, String>, ownerId: String, transactionId: String,
    gcashApiConfig: GCashApiConfig, cartItems: State<List<CartItem>>, paymentStatus: MutableState<String>,
    isLoading: MutableState<Boolean>, referenceId: MutableState<String>, cartViewModel: CartViewModel, firestore: FirebaseFirestore,
    errorMessage: MutableState<String>, showErrorDialog: MutableState<Boolean>, paymentTimestamp: MutableState<String>,
    navController: NavController
) {
    // The same seller filter as the screen's total, so the items paid for match the amount
    // charged.
    val items = cartItems.value.filter { it.sellerId == ownerId }
    val request = GCashPaymentRequest(
        amount = (totalPrice * 100).roundToInt(),
        currency = "PHP",
        description = "Payment to ${sellerNames[ownerId].orEmpty()}",
        transactionId = transactionId,
        merchantId = gcashApiConfig.merchantId
    )
    // Loading is set before the coroutine starts, so the button shows the spinner at once. Both
    // handlers below receive the same holder.
    isLoading.value = true
    paymentStatus.value = "Waiting for GCash..."
    // A new scope is created for each call, not tied to the composition, so the request continues
    // after the screen is left.
    CoroutineScope(Dispatchers.Main).launch {
        try {
            val response = GCashService.requestPayment(gcashApiConfig, request)
            // The reference id is stored before the success check, so even an unpaid response's
            // reference is kept.
            referenceId.value = response.referenceId
            if (response.isSuccessful) {
                handleGcashPaymentSuccess(
                    context, totalPrice, items, isLoading, referenceId, cartViewModel, ownerId, firestore, paymentStatus,
                    errorMessage, showErrorDialog, paymentTimestamp, navController
                )
            } else {
                // An unpaid response is turned into an Exception carrying the service's message,
                // so both failure paths share one handler.
                handleGcashPaymentFailure(Exception(response.message), isLoading, paymentStatus)
            }
        } catch (e: Exception) {
            handleGcashPaymentFailure(e, isLoading, paymentStatus)
        }
    }
}

/**
 * Records a paid GCash payment in steps: each product's stock and its seller's notice (onStockLowered),
 * then the order (onAllStockLowered), the status (onOrderSaved), the saved order read back (onOrderRead),
 * and the buyer's notice, the cart and ORDERS (onOrderSnapshot). The order's transactionId is its own id,
 * as one GCash payment makes one order.
 */
suspend fun processSuccessfulPayment(
    cartViewModel: CartViewModel, totalPrice: Double, ownerId: String, firestore: FirebaseFirestore, paymentStatus: MutableState<String>,
    isLoading: MutableState<Boolean>, errorMessage: MutableState<String>, showErrorDialog: MutableState<Boolean>,
    paymentTimestamp: MutableState<String>, navController: NavController, referenceId: String, items: List<CartItem>
) {
    // With no signed-in user the function returns at once, leaving paymentStatus and isLoading as
    // they were.
    val buyerId = FirebaseAuth.getInstance().currentUser?.uid ?: return
    // The delivery address is read from the buyer's user document; a missing field gives an empty
    // string.
    val address = firestore.collection("users").document(buyerId).get().await().getString("address").orEmpty()
    // A fresh order id, separate from the transactionId shown in the QR code. The order, its
    // notices and its transactionId field all use this id.
    val orderId = firestore.collection("orders").document().id
    // Time text uses month abbreviation, day, year and 12-hour clock in the device's locale. It is
    // shown in the status line and kept in paymentTimestamp.
    val paymentTime = SimpleDateFormat("MMM d, yyyy h:mm a", Locale.getDefault()).format(Date())
    isLoading.value = true
    paymentStatus.value = "Recording payment..."
    paymentTimestamp.value = paymentTime
    @Suppress("UNCHECKED_CAST")
    val sold = items.map { item ->
        (lowerStock(firestore, item) as Task<Any?>).continueWith(StockLoweredContinuation(buyerId, firestore, ownerId, orderId, item))
    }
    // whenAll succeeds only when every continuation succeeds. A failed stock update rethrows in
    // onStockLowered, and with only a success listener attached, no order is written in that case.
    Tasks.whenAll(sold).addOnSuccessListener(
        AllStockLoweredListener(
            orderId, buyerId, ownerId, totalPrice, items, firestore, paymentStatus, referenceId, isLoading, cartViewModel,
            address, paymentTime, navController, errorMessage, showErrorDialog
        )::invoke
    )
}

/** The saved order is read back: the buyer is told, the paid items leave the cart, ORDERS opens. */
fun onOrderSnapshot(
    items: List<*>, ownerId: String, totalPrice: Double, referenceId: String, cartViewModel: CartViewModel, buyerId: String,
    orderId: String, firestore: FirebaseFirestore, navController: NavController, order: DocumentSnapshot
): Any? {
    // The notice data takes transactionId and both statuses from the read-back document, so it
    // reflects what Firestore stored.
    sendNotification(
        firestore, buyerId, "purchase_confirmed", "Purchase Confirmed",
        "Your GCash payment of ₱${"%.2f".format(totalPrice)} is received. Reference ID: $referenceId",
        mapOf(
            "buyerId" to buyerId, "sellerId" to ownerId, "orderId" to orderId, "transactionId" to order.getString("transactionId"),
            "totalAmount" to totalPrice, "orderStatus" to order.getString("status"), "paymentStatus" to order.getString("paymentStatus")
        )
    )
    // items is List<*>, so only CartItem entries are kept; their productIds leave the cart.
    cartViewModel.removeItems(items.filterIsInstance<CartItem>().map { it.productId })
    // popUpTo("cart") inclusive clears the cart and the payment screens from the back stack.
    navController.navigate(Route.ORDERS) { popUpTo("cart") { inclusive = true } }
    return null
}

@Suppress("UNCHECKED_CAST")
fun onOrderRead(
    items: List<*>, firestore: FirebaseFirestore, ownerId: String, paymentStatus: MutableState<*>, totalPrice: Double,
    referenceId: String, cartViewModel: CartViewModel, buyerId: String, orderId: String, navController: NavController, orderRead: Task<Any?>
) {
    // A failed read-back only writes the error into the status text; loading was already cleared
    // by the order write's complete listener.
    if (!orderRead.isSuccessful) {
        (paymentStatus as MutableState<String>).value = "Error: ${orderRead.exception?.localizedMessage}"
        return
    }
    // The result is cast back to DocumentSnapshot, because onOrderSaved widened the read task to
    // Task<Any?>.
    OrderSnapshotListener(items, ownerId, totalPrice, referenceId, cartViewModel, buyerId, orderId, firestore, navController)
        .invoke(orderRead.result as DocumentSnapshot)
}

@Suppress("UNCHECKED_CAST")
fun onAllStockLowered(
    orderId: String, buyerId: String, ownerId: String, totalPrice: Double, items: List<*>, firestore: FirebaseFirestore,
    paymentStatus: MutableState<*>, referenceId: String, isLoading: MutableState<*>, cartViewModel: CartViewModel, deliveryAddress: String,
    paymentTime: String, navController: NavController, errorMessage: MutableState<*>, showErrorDialog: MutableState<*>, stockLowered: Void?
): Any? {
    // "Pending" and "Payment Received" are the values OrderStatusTimeline matches to highlight its
    // first step and color the payment line. orderId is passed again in the transactionId
    // position.
    val order = Order(
        orderId, buyerId, ownerId, items.filterIsInstance<CartItem>().map { it.toOrderItem() }, totalPrice, orderId, "GCash",
        deliveryAddress, "Pending", "Payment Received"
    )
    // The complete listener clears loading on both outcomes. Success continues to
    // OrderSavedListener, and failure fills the message and raises the error dialog.
    return firestore.collection("orders").document(orderId).set(order)
        .addOnCompleteListener { (isLoading as MutableState<Boolean>).value = false }
        .addOnSuccessListener(
            OrderSavedListener(
                items, firestore, ownerId, buyerId, orderId, paymentStatus, totalPrice, cartViewModel, referenceId, paymentTime, navController
            )::invoke
        )
        .addOnFailureListener { e ->
            (errorMessage as MutableState<String>).value = e.localizedMessage.orEmpty()
            (showErrorDialog as MutableState<Boolean>).value = true
        }
}

@Suppress("UNCHECKED_CAST")
fun onOrderSaved(
    items: List<*>, firestore: FirebaseFirestore, ownerId: String, buyerId: String, orderId: String, paymentStatus: MutableState<*>,
    totalPrice: Double, cartViewModel: CartViewModel, referenceId: String, paymentTime: String, navController: NavController,
    orderSaved: Void?
): Any? {
    (paymentStatus as MutableState<String>).value = "Payment successful! Reference ID: $referenceId, $paymentTime"
    // The order is read back only after the write succeeded; the cast lets OrderReadListener take
    // the task as Task<Any?>.
    return (firestore.collection("orders").document(orderId).get() as Task<Any?>).addOnCompleteListener(
        OrderReadListener(items, firestore, ownerId, paymentStatus, totalPrice, referenceId, cartViewModel, buyerId, orderId, navController)
    )
}

fun onStockLowered(
    buyerId: String, firestore: FirebaseFirestore, ownerId: String, orderId: String, item: CartItem, stockLowered: Task<Any?>
): Any? {
    // Rethrowing inside the continuation fails this item's task, which in turn fails the whenAll
    // in processSuccessfulPayment.
    stockLowered.exception?.let { throw it }
    // One notice per paid item goes to the seller, with the order id doubling as transactionId.
    // Its result becomes the continuation's value.
    return sendNotification(
        firestore, ownerId, "product_sold", "Product Sold", "${item.quantity} ${item.unit} of ${item.name} paid through GCash.",
        mapOf(
            "buyerId" to buyerId, "sellerId" to ownerId, "orderId" to orderId, "transactionId" to orderId, "productId" to item.productId,
            "totalAmount" to item.price * item.quantity, "orderStatus" to "Pending", "paymentStatus" to "Payment Received"
        )
    )
}

@Composable
fun GcashPaymentTitle() {
    Text("GCash Payment")
}

@Composable
fun GcashBackIcon() {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
}

@Composable
fun PaymentErrorTitle() {
    Text("Payment Error")
}

@Composable
fun PaymentLoadingIndicator() {
    CircularProgressIndicator(color = Color.White, modifier = Modifier.size(24.dp))
}

@Composable
fun PayWithGcashLabel() {
    Text("Pay with GCash")
}

@Composable
fun CancelLabel() {
    Text("Cancel")
}

@Composable
fun ScanToPayTitle() {
    Text("Scan to Pay", fontWeight = FontWeight.Bold)
}

@Composable
fun PaymentDetailsTitle() {
    Text("Payment Details", fontWeight = FontWeight.Bold)
}

/**
 * Payment summary: the seller name, or a loading text until fetched, then the amount to two
 * decimals and the screen's transactionId.
 */
@Composable
fun paymentDetailsContent(sellerNames: SnapshotStateMap<String, String>, ownerId: String, totalPrice: Double, transactionId: String) {
    Column(modifier = Modifier.padding(16.dp)) {
        PaymentDetailsTitle()
        Text("Pay to: ${sellerNames[ownerId] ?: "Loading seller..."}")
        Text("Amount: ₱${"%.2f".format(totalPrice)}")
        Text("Transaction ID: $transactionId")
    }
}

@Composable
fun qrCodeContent(qrCodeBitmap: MutableState<Bitmap?>) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        ScanToPayTitle()
        val bitmap = qrCodeBitmap.value
        // GcashScreen creates the bitmap up front, so the fallback text shows only for a null
        // holder passed from elsewhere.
        if (bitmap != null) {
            Image(bitmap.asImageBitmap(), "GCash QR Code", modifier = Modifier.size(200.dp))
        } else {
            Text("No QR code yet: pay with the button below.")
        }
    }
}

@Composable
fun paymentButtonContent(isLoading: MutableState<Boolean>) {
    // While loading, the button label is replaced by a small white spinner.
    if (isLoading.value) PaymentLoadingIndicator() else PayWithGcashLabel()
}

@Composable
fun CancelPayButton() {
    // Shows only the "Cancel" label; any click handling belongs to the enclosing button.
    CancelLabel()
}

@Composable
fun CancelButtonLabel() {
    Text("Cancel Payment")
}
