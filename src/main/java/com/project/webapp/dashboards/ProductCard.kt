/*
 * Draws one listing as a fixed-width card: a cropped image from its first URL, then its name and
 * price. A tap runs the caller's onClick when one is given, otherwise opens the listing's details
 * route.
 */
package com.project.webapp.dashboards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.project.webapp.R
import com.project.webapp.components.primaryColor
import com.project.webapp.datas.Product

/**
 * A product's image, name and price; a tap opens its details unless the caller handles it.
 */
@Composable
fun ProductCard(
    product: Product,
    navController: NavController,
    firestore: FirebaseFirestore,
    storage: FirebaseStorage,
    onClick: (() -> Unit)? = null
) {
    Card(
        modifier = Modifier
            .padding(4.dp)
            .width(160.dp)
            .clickable { onClick?.invoke() ?: navController.navigate("productDetails/${product.prodId}") }
    ) {
        // An empty imageUrls gives a null model; the add drawable stands in while loading and on
        // error.
        AsyncImage(
            model = product.imageUrls.firstOrNull(),
            contentDescription = product.name,
            placeholder = painterResource(R.drawable.add),
            error = painterResource(R.drawable.add),
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
        )
        Column(modifier = Modifier.padding(8.dp)) {
            Text(product.name, fontWeight = FontWeight.Bold)
            // Shows minPrice through Product.price with two decimals, e.g. 45.5 per kg reads
            // ₱45.50 / kg; formatting follows the default locale.
            Text("₱${"%.2f".format(product.price)} / ${product.unit}", color = primaryColor)
        }
    }
}
