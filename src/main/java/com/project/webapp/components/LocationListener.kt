/*
 * Turns the captured values into a callback that takes a Location, passing them with the received
 * location to onLocationReceived and returning its result. Unlike the two other forwarding
 * listeners, it holds the image Uri and a FirebaseStorage instead of a URL or a storage reference,
 * and the location arrives as the call argument rather than as a field.
 */
package com.project.webapp.components

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage

class LocationListener(
    val context: android.content.Context,
    val imageUri: android.net.Uri,
    val storage: FirebaseStorage,
    val documentReference: com.google.firebase.firestore.DocumentReference,
    val firestore: FirebaseFirestore,
    val name: String,
    val description: String,
    val category: String,
    val unit: String,
    val price: Double,
    val stock: Double,
    val sellerId: String,
    val createdAt: com.google.firebase.Timestamp,
    val harvestDate: com.google.firebase.Timestamp,
) : (android.location.Location) -> Any? {
    override fun invoke(location: android.location.Location): Any? {
        return onLocationReceived(context, imageUri, storage, documentReference, firestore, name, description, category, unit, price, stock, sellerId, createdAt, harvestDate, location)
    }
}
