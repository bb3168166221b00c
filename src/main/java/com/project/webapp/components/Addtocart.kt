/*
 * Shows the shopping cart. On entry the screen asks CartViewModel to reload, then renders either
 * an empty state that links to the market or a list of rows with the total and the Checkout and
 * Donate buttons. Each row changes a quantity or removes an item through CartViewModel, and the
 * list and total recompose from its StateFlows.
 */
package com.project.webapp.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.project.webapp.Route
import com.project.webapp.datas.CartItem
import unnamed.CartViewModel

@Composable
fun CartScreen(navController: NavController, cartViewModel: CartViewModel) {
    // The Unit key runs the reload once each time the screen enters composition, for example on
    // every navigation to the cart.
    LaunchedEffect(Unit) { cartViewModel.loadCart() }
    val items by cartViewModel.cartItems.collectAsState()
    val total by cartViewModel.totalPrice.collectAsState()

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsAddtocart.myCartTitle,
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }, content = ComposableSingletonsAddtocart.backIcon)
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = primaryColor)
            )
        }
    ) { padding ->
        if (items.isEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("Your cart is empty", modifier = Modifier.padding(bottom = 16.dp))
                // Navigating to MARKET here pushes it on top of the cart without clearing the
                // stack.
                Button(
                    onClick = { navController.navigate(Route.MARKET) },
                    colors = ButtonDefaults.buttonColors(containerColor = primaryColor),
                    content = ComposableSingletonsAddtocart.startShoppingContent
                )
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(16.dp)
            ) {
                // weight(1f) gives the list all the leftover height, which keeps the total and the
                // buttons at the bottom.
                LazyColumn(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Keys are productIds, so rows keep their identity across updates. Two items
                    // with the same productId would make LazyColumn throw, because keys must be
                    // unique.
                    items(items, key = { it.productId }) { item -> CartItemRow(item, cartViewModel) }
                }
                // "%.2f" always shows two decimals, so a total of 1234.5 is shown as "₱1234.50".
                Text(
                    "Total: ₱${"%.2f".format(total)}",
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(vertical = 12.dp)
                )
                // This opens the seller-grouped checkout; Donate below opens the donation flow
                // instead.
                Button(
                    onClick = { navController.navigate("checkout") },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = primaryColor)
                ) { Text("Checkout") }
                OutlinedButton(onClick = { navController.navigate("donate") }, modifier = Modifier.fillMaxWidth()) {
                    Text("Donate")
                }
            }
        }
    }
}

@Composable
private fun CartItemRow(item: CartItem, cartViewModel: CartViewModel) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(
                model = item.imageUrl,
                contentDescription = item.name,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(56.dp)
            )
            // The weighted middle column pushes the quantity and remove buttons to the right edge.
            Column(modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp)) {
                Text(item.name, fontWeight = FontWeight.Bold)
                Text("₱${"%.2f".format(item.price)} / ${item.unit}")
            }
            // Sends quantity − 1 even when the quantity is 1, so what happens at 0 is decided by
            // updateQuantity.
            IconButton(onClick = { cartViewModel.updateQuantity(item.productId, item.quantity - 1) }) {
                Icon(Icons.Default.Remove, contentDescription = "Decrease ${item.name}")
            }
            Text(item.quantity.toString())
            IconButton(onClick = { cartViewModel.updateQuantity(item.productId, item.quantity + 1) }) {
                Icon(Icons.Default.Add, contentDescription = "Increase ${item.name}")
            }
            // Removes the whole line by productId, whatever its quantity.
            IconButton(onClick = { cartViewModel.removeFromCart(item.productId) }, content = ComposableSingletonsAddtocart.removeIcon)
        }
    }
}
