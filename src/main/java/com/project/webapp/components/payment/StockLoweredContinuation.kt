package com.project.webapp.components.payment

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.project.webapp.datas.CartItem

// Holds the captured values and forwards the finished task to onStockLowered in Gcash.kt.
class StockLoweredContinuation(
    @JvmField val buyerId: String,
    @JvmField val firestore: FirebaseFirestore,
    @JvmField val ownerId: String,
    @JvmField val orderId: String,
    @JvmField val item: CartItem
) : Continuation<Any?, Any?> {

    /**
     * Whatever the body returns becomes the result of the task built by continueWith, and an
     * exception thrown here fails that task instead.
     */
    override fun then(task: Task<Any?>): Any? {
        return onStockLowered(buyerId, firestore, ownerId, orderId, item, task)
    }
}
