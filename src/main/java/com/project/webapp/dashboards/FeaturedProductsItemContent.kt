/*
 * Draws one product card for the item at a given index of a fixed product list. A click on the
 * card becomes navigation to that product's detail route.
 */
package com.project.webapp.dashboards

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.project.webapp.datas.Product
import android.util.Log

class FeaturedProductsItemContent(
    private val items: List<Product>,
    private val navController: NavController,
    private val firestore: FirebaseFirestore,
    private val storage: FirebaseStorage
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // i must be a valid index into items; an out-of-range index throws.
        val product = items[i]
        ProductCard(
            product = product,
            firestore = firestore,
            storage = storage,
            navController = navController,
            onClick = {
                if (!product.prodId.isNullOrEmpty()) {
                    // The id is embedded in the route, so prodId "p42" navigates to
                    // productDetails/p42.
                    navController.navigate("productDetails/${product.prodId}")
                } else {
                    // A null or empty id only logs an error, and the screen does not change.
                    Log.e("Navigation", "Invalid productId: ${product.prodId}")
                }
            }
        )
    }
}
