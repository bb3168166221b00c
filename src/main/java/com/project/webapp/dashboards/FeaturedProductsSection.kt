/*
 * Shows the newest crop listings in a horizontal row that follows Firestore live. A snapshot
 * listener registered when the section enters composition replaces the whole list on each change,
 * and its registration is handed back for release when the section leaves. Each listing is keyed
 * by its id and drawn by a shared item builder.
 */
package com.project.webapp.dashboards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.storage.FirebaseStorage
import com.project.webapp.Viewmodel.AuthViewModel
import com.project.webapp.datas.Product

/**
 * The newest listings, kept current while the section shows.
 */
@Composable
fun FeaturedProductsSection(authViewModel: AuthViewModel, navController: NavController) {
    val firestore = FirebaseFirestore.getInstance()
    val storage = FirebaseStorage.getInstance()
    var products by remember { mutableStateOf(emptyList<Product>()) }

    // Keyed on Unit, so one listener lives for the section's whole time in composition; a null
    // snapshot, as on error, empties the row.
    DisposableEffect(Unit) {
        val registration = firestore.collection("cropListings")
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .addSnapshotListener { snapshot, _ -> products = snapshot?.toObjects(Product::class.java).orEmpty() }
        ListenerRegistrationDisposable(registration)
    }

    Column(modifier = Modifier.padding(16.dp)) {
        Text("Featured Products", fontSize = 20.sp, fontWeight = FontWeight.Bold)
        val items = products
        // Keys are listing ids; the !! assumes none is null, and LazyRow needs them distinct.
        val key = FeaturedProductsKey({ (it as Product).prodId }, items)
        LazyRow {
            // The default content type maps every item to null, so all cards share one reuse pool.
            items(
                count = items.size,
                key = { key(it)!! },
                contentType = FeaturedProductsContentType(FeaturedProductsDefaultContentType, items)
            ) { FeaturedProductsItemContent(items, navController, firestore, storage)(this, it) }
        }
    }
}
