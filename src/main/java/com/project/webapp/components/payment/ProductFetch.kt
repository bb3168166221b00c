/*
 * Looks up a cart item's product by passing its productId and Firestore instance to
 * getProductByIdSuspend.
 */
package com.project.webapp.components.payment

import com.google.firebase.firestore.FirebaseFirestore
import com.project.webapp.datas.CartItem
import com.project.webapp.datas.Product

/**
 * Returns the lookup result unchanged, including null.
 */
suspend fun fetchProductForItem(
    item: CartItem,
    firestore: FirebaseFirestore
): Product? = getProductByIdSuspend(firestore, item.productId)
