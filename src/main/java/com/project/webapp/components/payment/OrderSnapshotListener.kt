package com.project.webapp.components.payment

import androidx.navigation.NavController
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import unnamed.CartViewModel

// Holds the captured values and forwards the document snapshot to onOrderSnapshot in Gcash.kt.
class OrderSnapshotListener(
    @JvmField val items: List<*>,
    @JvmField val ownerId: String,
    @JvmField val totalPrice: Double,
    @JvmField val referenceId: String,
    @JvmField val cartViewModel: CartViewModel,
    @JvmField val buyerId: String,
    @JvmField val orderId: String,
    @JvmField val firestore: FirebaseFirestore,
    @JvmField val navController: NavController
) : Function1<DocumentSnapshot, Any?> {

    /**
     * Arguments go in declaration order with the snapshot last. Four captured values are Strings,
     * so swapping two still compiles but silently hands the body the wrong values.
     */
    override fun invoke(snapshot: DocumentSnapshot): Any? {
        return onOrderSnapshot(items, ownerId, totalPrice, referenceId, cartViewModel, buyerId, orderId, firestore, navController, snapshot)
    }
}
