package com.project.webapp.components.payment

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.navigation.NavController
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.project.webapp.datas.CartItem
import com.project.webapp.datas.GCashApiConfig
import unnamed.CartViewModel

@Composable
fun GcashScreen(navController: NavController, cartViewModel: CartViewModel, ownerId: String) {
}

fun initiateGCashPayment(
    context: Context, totalPrice: Double, sellerNames: SnapshotStateMap<String, String>, ownerId: String, transactionId: String,
    gcashApiConfig: GCashApiConfig, cartItems: State<List<CartItem>>, paymentStatus: MutableState<String>,
    isLoading: MutableState<Boolean>, referenceId: MutableState<String?>, cartViewModel: CartViewModel, firestore: FirebaseFirestore,
    errorMessage: MutableState<String?>, showErrorDialog: MutableState<Boolean>, paymentTimestamp: MutableState<String?>,
    navController: NavController
) {
}

fun processSuccessfulPayment(
    cartViewModel: CartViewModel, totalPrice: Double, ownerId: String, firestore: FirebaseFirestore, paymentStatus: MutableState<String>,
    isLoading: MutableState<Boolean>, errorMessage: MutableState<String>, showErrorDialog: MutableState<Boolean>,
    paymentTimestamp: MutableState<String>, navController: NavController, referenceId: String, items: List<CartItem>
) {
}

fun `$r8$lambda$MkyhZR5WYUswjoX9HcxmPsOIt_s`(
    items: List<*>, ownerId: String, totalPrice: Double, referenceId: String, cartViewModel: CartViewModel, buyerId: String,
    orderId: String, firestore: FirebaseFirestore, navController: NavController, snapshot: DocumentSnapshot
): Any? = null

fun `$r8$lambda$_pusN4kau4OyQbJpseMYx3EM8K0`(
    items: List<*>, firestore: FirebaseFirestore, ownerId: String, paymentStatus: MutableState<*>, totalPrice: Double,
    referenceId: String, cartViewModel: CartViewModel, buyerId: String, orderId: String, navController: NavController, task: Task<Any?>
) {
}

fun `$r8$lambda$Xj8dNvBNhhIZFXskyUgRqUZ_RRE`(
    orderId: String, buyerId: String, ownerId: String, totalPrice: Double, items: List<*>, firestore: FirebaseFirestore,
    paymentStatus: MutableState<*>, referenceId: String, isLoading: MutableState<*>, cartViewModel: CartViewModel, transactionId: String,
    paymentTime: String, navController: NavController, errorMessage: MutableState<*>, showErrorDialog: MutableState<*>, result: Void?
): Any? = null

fun `$r8$lambda$WiSHTO8lwB2PB7_FR1FTZ_xvU54`(
    items: List<*>, firestore: FirebaseFirestore, ownerId: String, buyerId: String, orderId: String, paymentStatus: MutableState<*>,
    totalPrice: Double, cartViewModel: CartViewModel, referenceId: String, transactionId: String, navController: NavController,
    result: Void?
): Any? = null

fun `$r8$lambda$acgtoqt6tJRMaZEf_aZYFPJKia4`(
    buyerId: String, firestore: FirebaseFirestore, ownerId: String, orderId: String, item: CartItem, task: Task<Any?>
): Any? = null

@Composable
fun ComposableSingletonsGcash1() {
}

@Composable
fun ComposableSingletonsGcash2() {
}

@Composable
fun ComposableSingletonsGcash3() {
}

@Composable
fun ComposableSingletonsGcash4() {
}

@Composable
fun ComposableSingletonsGcash5() {
}

@Composable
fun ComposableSingletonsGcash6() {
}

@Composable
fun ComposableSingletonsGcash7() {
}

@Composable
fun ComposableSingletonsGcash10Row() {
}

@Composable
fun paymentDetailsContent(sellerNames: SnapshotStateMap<String, String>, ownerId: String, totalPrice: Double, transactionId: String) {
}

@Composable
fun qrCodeContent(qrCodeBitmap: MutableState<Bitmap?>) {
}

@Composable
fun paymentButtonContent(isLoading: MutableState<Boolean>) {
}

@Composable
fun CancelPayButton() {
}

@Composable
fun CancelButtonLabel() {
}
