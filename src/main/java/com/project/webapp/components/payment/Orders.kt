/*
 * Shows the signed-in buyer's purchases and donations in one scrolling list and opens a dialog for
 * whichever entry is tapped. OrdersScreen keeps two live Firestore listeners, one on orders and
 * one on transactions, and each listener replaces only its own half of the data. The halves are
 * wrapped as OrderItem.Purchase or OrderItem.Donation, merged and sorted for display. Tapping a
 * row sets the selected item, which drives three mutually exclusive dialogs: cancel, track or
 * details. The smaller composables build the detail cards and rows from the maps stored in each
 * order's items list.
 */
package com.project.webapp.components.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.project.webapp.Viewmodel.ChatViewModel
import com.project.webapp.Viewmodel.OrderItem
import com.project.webapp.components.delivery.CancelOrderButtonContent
import com.project.webapp.components.delivery.StatusContentLambda
import com.project.webapp.components.delivery.cancelOrderFlow
import com.project.webapp.components.primaryColor
import com.project.webapp.datas.Transaction
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.Order

@Composable
fun OrdersScreen(navController: NavController, chatViewModel: ChatViewModel) {
    val context = LocalContext.current
    // Empty when no user is signed in; the listeners below are still attached using that value.
    val uid = FirebaseAuth.getInstance().currentUser?.uid.orEmpty()
    // Purchases and donations live in separate states because each snapshot listener replaces only
    // its own list on every update.
    var purchases by remember { mutableStateOf(emptyList<OrderItem>()) }
    var donations by remember { mutableStateOf(emptyList<OrderItem>()) }
    // The tapped entry. A non-null value opens a dialog, and setting it back to null closes every
    // dialog below, because each one depends on it.
    var selected by remember { mutableStateOf<OrderItem?>(null) }
    var tracking by remember { mutableStateOf(false) }
    var reason by remember { mutableStateOf("") }
    val showCancel = remember { mutableStateOf(false) }
    // The cancel flow, the cancel button content and the tracking view all receive this flag, so
    // they share one in-progress state.
    val isProcessing = remember { mutableStateOf(false) }

    // Keyed on uid, so a change of user removes the old listeners and attaches new ones filtered
    // by the new id.
    DisposableEffect(uid) {
        val db = FirebaseFirestore.getInstance()
        // The error argument is ignored. A null snapshot becomes an empty list through orEmpty, so
        // a failed read clears the purchases instead of keeping the old ones.
        val orders = db.collection("orders").whereEqualTo("buyerId", uid).addSnapshotListener { snapshot, _ ->
            purchases = snapshot?.toObjects(Order::class.java).orEmpty().map { OrderItem.Purchase(it) }
        }
        val transactions = db.collection("transactions").whereEqualTo("buyerId", uid).addSnapshotListener { snapshot, _ ->
            donations = snapshot?.toObjects(Transaction::class.java).orEmpty().map { OrderItem.Donation(it) }
        }
        // Detaches both registrations when the screen leaves composition or uid changes, so no
        // callback writes to this state after that.
        onDispose {
            orders.remove()
            transactions.remove()
        }
    }
    // Holds every purchase and donation, recomputed on each recomposition and ordered by
    // OrdersTimestampComparator; no entry is dropped.
    val filtered = (purchases + donations).sortedWith(OrdersTimestampComparator())
    // Built from filtered and invoked once per index by the LazyColumn. Its callback stores the
    // clicked entry in selected, which opens the dialogs below.
    val content = OrderItemsContent(filtered, primaryColor) { selected = it }

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsOrder.myOrdersTitle,
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }, content = ComposableSingletonsOrder.backIcon)
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = primaryColor)
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(filtered.size) { index -> with(content) { invoke(index) } }
        }
    }

    // Non-null only for a purchase, so the cancel and tracking dialogs can never open for a
    // donation.
    val order = (selected as? OrderItem.Purchase)?.order
    // Branch order sets priority. While cancel or tracking is open, selected is still set, so the
    // details dialog is hidden rather than stacked underneath.
    when {
        order != null && showCancel.value -> AlertDialog(
            onDismissRequest = { showCancel.value = false },
            title = { Text("Why cancel this order?") },
            text = { OutlinedTextField(value = reason, onValueChange = { reason = it }, label = { Text("Reason") }) },
            confirmButton = {
                Button(
                    onClick = { cancelOrderFlow(order.orderId, reason, context, isProcessing, { selected = null }, showCancel) },
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Red)
                ) { CancelOrderButtonContent(isProcessing.value)(this) }
            },
            dismissButton = { TextButton(onClick = { showCancel.value = false }, content = ComposableSingletonsOrder.closeText) }
        )
        order != null && tracking -> AlertDialog(
            onDismissRequest = { tracking = false },
            text = {
                StatusContentLambda(
                    order.orderId, order.cancelReason.orEmpty(), "Track Order", primaryColor.toArgb().toLong(), Modifier.verticalScroll(rememberScrollState()),
                    isProcessing.value, { tracking = false }, chatViewModel, navController, order, {}
                )()
            },
            confirmButton = {}
        )
        // The inner when needs a null branch because selected is a delegated property that is
        // re-read and cannot be smart-cast.
        selected != null -> AlertDialog(
            onDismissRequest = { selected = null },
            text = {
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    when (val item = selected) {
                        is OrderItem.Purchase -> PurchaseDetails(item.order)
                        is OrderItem.Donation -> InfoCard("Donation Details") { with(DonationDetailsContent(item.transaction)) { invoke() } }
                        null -> {}
                    }
                }
            },
            confirmButton = {
                when (val item = selected) {
                    is OrderItem.Purchase -> Row {
                        // Clears the previous reason before opening the cancel dialog, so text
                        // typed for an earlier order is not reused.
                        TextButton(onClick = { reason = ""; showCancel.value = true }, content = ComposableSingletonsOrder.cancelOrderText)
                        // Only sets tracking; selected stays as it is, so the order is still
                        // available when the tracking branch takes over.
                        TextButton(onClick = { tracking = true }, content = ComposableSingletonsOrder.trackText)
                    }
                    is OrderItem.Donation -> TextButton(
                        onClick = {
                            item.transaction.organization?.let { org ->
                                chatViewModel.createOrGetDonationOrgChatRoom(org, uid, null) { chatRoomId ->
                                    chatViewModel.setChatRoomId(chatRoomId)
                                    // Runs only when the donation names an organization and the
                                    // view model returns a room id. Clearing selected closes the
                                    // dialog before navigating.
                                    selected = null
                                    navController.navigate("chat/$chatRoomId/false")
                                }
                            }
                        },
                        content = ComposableSingletonsOrder.contactOrganizationContent
                    )
                    null -> {}
                }
            },
            dismissButton = { TextButton(onClick = { selected = null }, content = ComposableSingletonsOrder.closeText) }
        )
    }
}

/**
 * Shows the address, line items and payment totals for one order. It reads the same price and
 * quantity keys that toOrderItem in Payment.kt writes.
 */
@Composable
private fun PurchaseDetails(order: Order) {
    // A missing or non-numeric price or quantity counts as 0. For example, items 2×50 and 1×30
    // give 130.0.
    val itemsTotal = order.items.sumOf { (it["price"] as? Number ?: 0).toDouble() * (it["quantity"] as? Number ?: 0).toDouble() }
    InfoCard("Delivery Address") { with(PurchaseAddressContent(order)) { invoke() } }
    InfoCard("Items") { with(PurchaseItemsContent(order.items, primaryColor)) { invoke() } }
    InfoCard("Payment") {
        // The middle value is the amount by which totalAmount exceeds the item sum. With
        // totalAmount 150 and items at 130 it is 20; it turns negative when totalAmount is lower.
        with(PurchaseTotalsContent(order, itemsTotal, order.totalAmount - itemsTotal, order.totalAmount, primaryColor)) { invoke() }
    }
}

/**
 * Draws a bold title above a full-width card. The card's padded Column receives content, so
 * callers write ColumnScope children directly.
 */
@Composable
private fun InfoCard(title: String, content: @Composable ColumnScope.() -> Unit) {
    Text(title, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 8.dp, bottom = 4.dp))
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(12.dp), content = content)
    }
}

/**
 * Puts the label in gray at the start of a full-width row and the value at the end.
 * Color.Unspecified and a null weight leave the value in the current text style.
 */
@Composable
fun InfoRow(label: String, value: String, color: Color = Color.Unspecified, fontWeight: FontWeight? = null) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 2.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = Color.Gray)
        Text(value, color = color, fontWeight = fontWeight)
    }
}

@Composable
fun OrderItemCard(item: OrderItem, onClick: () -> Unit, primaryColor: Color) {
    // A purchase title joins every item name with a comma and a space. A donation title puts
    // "Donation:" before the transaction's item.
    val (title, total, date) = when (item) {
        is OrderItem.Purchase -> Triple(item.order.items.joinToString { it["name"].toString() }, item.order.totalAmount, item.order.timestamp)
        is OrderItem.Donation -> Triple("Donation: ${item.transaction.item}", item.transaction.totalAmount, item.transaction.timestamp)
    }
    // Text at the bottom right: the order status for purchases, and the organization, or blank,
    // for donations.
    val note = when (item) {
        is OrderItem.Purchase -> item.order.status
        is OrderItem.Donation -> item.transaction.organization.orEmpty()
    }
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(title, fontWeight = FontWeight.Bold)
            Text(formatDate(date.toDate()), color = Color.Gray)
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // Two decimals in the default locale, with no thousands separator; for example,
                // 1234.5 becomes ₱1234.50.
                Text("₱${"%.2f".format(total)}", color = primaryColor, fontWeight = FontWeight.Bold)
                Text(note)
            }
        }
    }
}

/**
 * Builds one order line from a stored item map. An absent price becomes 0.0, an absent quantity 0,
 * and a missing unit is left blank.
 */
@Composable
fun OrderItemRow(itemData: Map<String, Any>, primaryColor: Color) {
    val price = (itemData["price"] as? Number)?.toDouble() ?: 0.0
    // toInt truncates, so a stored quantity of 2.5 is shown and multiplied as 2, while
    // PurchaseDetails keeps 2.5. For example, price 50 and quantity 3 show "3 kg × ₱50.00" and
    // "₱150.00".
    val quantity = (itemData["quantity"] as? Number)?.toInt() ?: 0
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Column {
            Text(itemData["name"]?.toString().orEmpty(), fontWeight = FontWeight.SemiBold)
            Text("$quantity ${itemData["unit"] ?: ""} × ₱${"%.2f".format(price)}", color = Color.Gray)
        }
        Text("₱${"%.2f".format(price * quantity)}", color = primaryColor, fontWeight = FontWeight.Bold)
    }
}

/**
 * Creates a new formatter on each call, in the device locale: abbreviated month, two-digit day,
 * four-digit year and 12-hour time with an AM/PM marker.
 */
fun formatDate(date: Date): String = SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault()).format(date)
