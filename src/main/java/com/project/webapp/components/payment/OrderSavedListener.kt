package com.project.webapp.components.payment

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.google.firebase.firestore.FirebaseFirestore
import unnamed.CartViewModel

// Holds the captured values and forwards the success result to onOrderSaved in Gcash.kt.
class OrderSavedListener(
    @JvmField val items: List<*>,
    @JvmField val firestore: FirebaseFirestore,
    @JvmField val ownerId: String,
    @JvmField val buyerId: String,
    @JvmField val orderId: String,
    @JvmField val paymentStatus: MutableState<*>,
    @JvmField val totalPrice: Double,
    @JvmField val cartViewModel: CartViewModel,
    @JvmField val referenceId: String,
    @JvmField val paymentTime: String,
    @JvmField val navController: NavController
) : Function1<Void?, Any?> {

    /**
     * Eleven captured values go in constructor order, followed by the null-only Void result.
     * Reordering same-typed String fields would not fail to compile but would mix up their values.
     */
    override fun invoke(result: Void?): Any? {
        return onOrderSaved(items, firestore, ownerId, buyerId, orderId, paymentStatus, totalPrice, cartViewModel, referenceId, paymentTime, navController, result)
    }
}
