/*
 * Shows the product at a given index of the shared filtered list as a product card in a lazy grid
 * cell, passing on navigation and Firebase handles.
 */
package com.project.webapp.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.project.webapp.dashboards.ProductCard
import com.project.webapp.datas.Product

@Composable
fun LazyGridItemScope.ProductGridItem(
    index: Int,
    navController: NavController,
    firestore: FirebaseFirestore,
    storage: FirebaseStorage,
    filteredProducts: MutableState<List<Product>>
) {
    // Reads the list's current value, so the index must be below its size at composition time.
    ProductCard(filteredProducts.value[index], navController, firestore, storage)
}
