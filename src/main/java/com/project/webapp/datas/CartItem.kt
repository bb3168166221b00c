package com.project.webapp.datas

/**
 * One product in a user's cart, stored at `carts/{uid}/items/{productId}`.
 */
data class CartItem(
    val productId: String = "",
    val name: String = "",
    val price: Double = 0.0,
    val quantity: Int = 0,
    val unit: String = "",
    val sellerId: String = "",
    val imageUrl: String = ""
)
