/*
 * A search field over the "cropListings" collection. For each non-blank query it reads the whole
 * collection and keeps the products whose name contains the trimmed query, ignoring case. Each
 * match is a clickable row that opens that product's productDetails route. The query state keys
 * the LaunchedEffect, so every edit of the text starts a new read.
 */
package com.project.webapp.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.firebase.firestore.FirebaseFirestore
import com.project.webapp.datas.Product
import kotlinx.coroutines.tasks.await

@Composable
fun SearchBar(modifier: Modifier, navController: NavController, firestore: FirebaseFirestore) {
    var query by remember { mutableStateOf("") }
    var results by remember { mutableStateOf(emptyList<Product>()) }

    // A new query key cancels the coroutine still awaiting the previous read, so an older, slower
    // result cannot overwrite a newer one.
    LaunchedEffect(query) {
        // A blank query clears the list without any read. Otherwise, e.g. the query " tom " is
        // trimmed to "tom" and matches a product named "Tomato".
        results = if (query.isBlank()) emptyList() else firestore.collection("cropListings").get().await()
            .toObjects(Product::class.java)
            .filter { it.name.contains(query.trim(), ignoreCase = true) }
    }

    Column(modifier = modifier.padding(16.dp)) {
        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            placeholder = { Text("Search products") },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        // While a new query's read is running, the previous results stay in place, so this message
        // appears only after the read returns no match.
        if (query.isNotBlank() && results.isEmpty()) {
            Text("No products found", modifier = Modifier.padding(8.dp))
        }
        results.forEach { product ->
            Text(
                product.name,
                color = textPrimaryColor,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { navController.navigate("productDetails/${product.prodId}") }
                    .padding(8.dp)
            )
        }
    }
}
