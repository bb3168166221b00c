/*
 * Adapts a fixed set of captured values to a single-argument callback that takes an
 * UploadTask.TaskSnapshot. Invoking it passes every field in constructor order, followed by the
 * received snapshot, to onImageUploadSuccess and returns that function's result unchanged. All
 * fields are read-only vals set once at construction.
 */
package com.project.webapp.components

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.StorageReference

class ImageUploadSuccessListener(
    val storageReference: StorageReference,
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
) : (com.google.firebase.storage.UploadTask.TaskSnapshot) -> Any? {
    override fun invoke(taskSnapshot: com.google.firebase.storage.UploadTask.TaskSnapshot): Any? {
        return onImageUploadSuccess(storageReference, firestore, documentReference, name, description, category, unit, price, stock, sellerId, imageUrl, createdAt, harvestDate, location, context, taskSnapshot)
    }
}
