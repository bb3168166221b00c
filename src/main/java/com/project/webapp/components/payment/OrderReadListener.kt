package com.project.webapp.components.payment

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import unnamed.CartViewModel

// Holds the captured values and forwards the completed task to onOrderRead in Gcash.kt.
class OrderReadListener(
    @JvmField val items: List<*>,
    @JvmField val firestore: FirebaseFirestore,
    @JvmField val ownerId: String,
    @JvmField val paymentStatus: MutableState<*>,
    @JvmField val totalPrice: Double,
    @JvmField val referenceId: String,
    @JvmField val cartViewModel: CartViewModel,
    @JvmField val buyerId: String,
    @JvmField val orderId: String,
    @JvmField val navController: NavController
) : OnCompleteListener<Any?> {

    /**
     * Runs when the task succeeds, fails or is cancelled. The task is passed through unchanged so
     * its outcome can be read there, after the ten captured values in declaration order.
     */
    override fun onComplete(task: Task<Any?>) {
        onOrderRead(items, firestore, ownerId, paymentStatus, totalPrice, referenceId, cartViewModel, buyerId, orderId, navController, task)
    }
}
