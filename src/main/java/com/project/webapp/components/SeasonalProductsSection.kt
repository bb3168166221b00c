/*
 * Works out the season from today's month and shows a gradient banner with the season's icon and
 * name. Below it, a horizontal row of ProductCards lists every "cropListings" product whose
 * harvest month falls in that season. The season is recomputed on each recomposition, but because
 * it is an enum value it keys the LaunchedEffect, so the collection is read again only when the
 * season changes.
 */
package com.project.webapp.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.project.webapp.dashboards.ProductCard
import com.project.webapp.datas.Product
import kotlinx.coroutines.tasks.await
import java.time.LocalDate
import java.time.ZoneId

/**
 * The season of the current month and the products harvested in one of its months.
 */
@Composable
fun SeasonalProductsSection(navController: NavController, firestore: FirebaseFirestore, storage: FirebaseStorage) {
    // first() throws NoSuchElementException if no Season lists the current month (1–12), so the
    // Season entries must cover all twelve months between them.
    val season = Season.entries.first { LocalDate.now().monthValue in it.months }
    var products by remember { mutableStateOf(emptyList<Product>()) }

    LaunchedEffect(season) {
        products = firestore.collection("cropListings").get().await().toObjects(Product::class.java).filter {
            // The harvest Timestamp is converted to a month in the device's default time zone. For
            // a season whose months include 6, a harvest on June 30 local time is kept, even if
            // that instant is already July in UTC.
            it.harvestDate.toDate().toInstant().atZone(ZoneId.systemDefault()).monthValue in season.months
        }
    }

    Column(modifier = Modifier.padding(16.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.horizontalGradient(season.gradient), RoundedCornerShape(12.dp))
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(painterResource(season.icon), contentDescription = null, tint = Color.White, modifier = Modifier.size(24.dp))
            Text(
                season.displayName,
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(start = 8.dp)
            )
        }
        // Because products starts empty, this message also shows until the read completes, not
        // only when nothing matches.
        if (products.isEmpty()) Text("No products in season", modifier = Modifier.padding(8.dp))
        LazyRow {
            // prodId is the lazy list key, and lazy list keys must be unique; two products sharing
            // a prodId would make the row fail.
            items(products, key = { it.prodId }) { ProductCard(it, navController, firestore, storage) }
        }
    }
}
