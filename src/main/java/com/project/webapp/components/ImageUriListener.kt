/*
 * Wraps the captured field values as a function of a Uri, so code that only hands over a Uri can
 * still reach onImageUriReceived with the full set of fields. Invoking it passes the fields in
 * constructor order with the Uri last and returns whatever that function returns.
 */
package com.project.webapp.components

import com.google.firebase.firestore.FirebaseFirestore

class ImageUriListener(
    val firestore: FirebaseFirestore,
    val documentReference: com.google.firebase.firestore.DocumentReference,
    val name: String,
    val description: String,
    val category: String,
    val unit: String,
    val price: Double,
    val stock: Double,
    val sellerId: String,
    val imageUrl: String,
    val createdAt: com.google.firebase.Timestamp,
    val harvestDate: com.google.firebase.Timestamp,
    val location: android.location.Location,
    val context: android.content.Context,
) : (android.net.Uri) -> Any? {
    override fun invoke(uri: android.net.Uri): Any? {
        return onImageUriReceived(firestore, documentReference, name, description, category, unit, price, stock, sellerId, imageUrl, createdAt, harvestDate, location, context, uri)
    }
}
