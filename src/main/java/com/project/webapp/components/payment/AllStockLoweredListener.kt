package com.project.webapp.components.payment

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.google.firebase.firestore.FirebaseFirestore
import unnamed.CartViewModel

// Holds the captured values and forwards the success result to onAllStockLowered in Gcash.kt.
class AllStockLoweredListener(
    @JvmField val orderId: String,
    @JvmField val buyerId: String,
    @JvmField val ownerId: String,
    @JvmField val totalPrice: Double,
    @JvmField val items: List<*>,
    @JvmField val firestore: FirebaseFirestore,
    @JvmField val paymentStatus: MutableState<*>,
    @JvmField val referenceId: String,
    @JvmField val isLoading: MutableState<*>,
    @JvmField val cartViewModel: CartViewModel,
    @JvmField val deliveryAddress: String,
    @JvmField val paymentTime: String,
    @JvmField val navController: NavController,
    @JvmField val errorMessage: MutableState<*>,
    @JvmField val showErrorDialog: MutableState<*>
) : Function1<Void?, Any?> {

    /**
     * The result can hold no value but null, since Void has no instances. The fifteen captured
     * values are passed by position, and the repeated String and MutableState types mean a reorder
     * still compiles.
     */
    override fun invoke(result: Void?): Any? {
        return onAllStockLowered(orderId, buyerId, ownerId, totalPrice, items, firestore, paymentStatus, referenceId, isLoading, cartViewModel, deliveryAddress, paymentTime, navController, errorMessage, showErrorDialog, result)
    }
}
