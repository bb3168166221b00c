package com.project.webapp.datas

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId

/**
 * One listing of `cropListings`: what a farmer adds, the market lists and EditProdDetails edits.
 * The price asked is the minimum price; amount is what is left to sell.
 */
data class Product(
    @DocumentId val prodId: String = "",
    val ownerId: String = "",
    val name: String = "",
    val description: String = "",
    val category: String = "",
    val amount: Double = 0.0,
    val unit: String = "",
    val minPrice: Double = 0.0,
    val maxPrice: Double = 0.0,
    val harvestDate: Timestamp = Timestamp.now(),
    val imageUrls: List<String> = emptyList(),
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val createdAt: Timestamp = Timestamp.now()
) {
    val price: Double get() = minPrice

    val listingId: String get() = prodId
}
