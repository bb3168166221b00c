/*
 * Shows one crop listing with its seller's name. A non-owner can pick a quantity and add the
 * listing to the cart, and the owner can switch to an in-place edit screen. A LaunchedEffect keyed
 * on productId and editing reads the listing and sets three states: the product, the loaded flag
 * and the owner name. A when-chain over these states picks one of four views: a spinner, a
 * not-found message with a back button, EditProdDetails, or the details view.
 */
package com.project.webapp.components

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.google.firebase.firestore.FirebaseFirestore
import com.project.webapp.ComposableSingletonsAppNav
import com.project.webapp.Viewmodel.AuthState
import com.project.webapp.Viewmodel.AuthViewModel
import com.project.webapp.datas.Product
import unnamed.CartViewModel

@Composable
fun ProductDetailsScreen(navController: NavController, productId: String, authViewModel: AuthViewModel, cartViewModel: CartViewModel) {
    val firestore = FirebaseFirestore.getInstance()
    val context = LocalContext.current
    val authState by authViewModel.authState.collectAsState()
    // Holds null both before the read finishes and after a read that finds no document; the loaded
    // flag below tells the two cases apart.
    var product by remember { mutableStateOf<Product?>(null) }
    var loaded by remember { mutableStateOf(false) }
    var ownerName by remember { mutableStateOf("") }
    // Quantity chosen for the cart starts at 1 and is kept across recompositions, but not reset
    // after an add.
    var quantity by remember { mutableIntStateOf(1) }
    var editing by remember { mutableStateOf(false) }

    // Read again when the edit screen closes, so a saved change shows here.
    LaunchedEffect(productId, editing) {
        // While editing, no read starts, so the edit screen is not swapped out. The change of the
        // editing key back to false starts a fresh read.
        if (editing) return@LaunchedEffect
        // Only a success listener is attached, so a failed read leaves loaded false and the
        // spinner showing.
        firestore.collection("cropListings").document(productId).get().addOnSuccessListener { doc ->
            product = doc.toObject(Product::class.java)
            loaded = true
            // The owner name is fetched only once a product was found. Until the callback sets it,
            // the seller line has no name after "Sold by".
            product?.let { fetchOwnerName(firestore, it.ownerId) { name -> ownerName = name } }
        }
    }

    // Copied into a local val so the non-null smart cast holds in the branches below, which a
    // delegated var does not allow.
    val current = product
    // The order of the cases matters. Loading is tested first, then a missing product, then
    // editing, so the edit screen can only open for a listing that was found.
    when {
        !loaded -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        current == null -> Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("Product not found", modifier = Modifier.padding(bottom = 16.dp))
            Button(onClick = { navController.popBackStack() }, content = ComposableSingletonsAppNav.goBackText)
        }
        // EditProdDetails gets the loaded listing. Its back action clears editing, which re-runs
        // the read effect above.
        editing -> EditProdDetails(current, onNavigateBack = { editing = false }, navController)
        else -> Column(modifier = Modifier.fillMaxSize()) {
            // BackNavigationIcon(navController) returns a composable lambda, which is invoked here
            // to draw the icon.
            TopAppBar(title = { Text(current.name) }, navigationIcon = { BackNavigationIcon(navController)() })
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Only the first image URL is shown; with an empty list the model is null and no
                // image loads.
                AsyncImage(
                    model = current.imageUrls.firstOrNull(),
                    contentDescription = current.name,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                )
                // Price is forced to two decimals, e.g. price 45.5 with unit "kg" reads "₱45.50 /
                // kg".
                Text("₱${"%.2f".format(current.price)} / ${current.unit}", color = primaryColor, fontWeight = FontWeight.Bold, fontSize = 20.sp)
                Text("Available: ${current.amount} ${current.unit}")
                Text(current.description)
                Text(
                    "Sold by $ownerName",
                    color = primaryColor,
                    textDecoration = TextDecoration.Underline,
                    modifier = Modifier.clickable { navController.navigate("profile/${current.ownerId}") }
                )
                // The edit button shows only when the signed-in user's id equals the listing's
                // ownerId. Any state that is not Authenticated yields null here, and a mismatch
                // shows the quantity and cart controls.
                if ((authState as? AuthState.Authenticated)?.userId == current.ownerId) {
                    Button(
                        onClick = { editing = true },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(containerColor = primaryColor)
                    ) { Text("Edit Product") }
                } else {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The decrement stops at 1; the increment has no cap against the available
                        // amount here.
                        IconButton(onClick = { if (quantity > 1) quantity-- }) {
                            Icon(Icons.Default.Remove, contentDescription = "Decrease quantity")
                        }
                        Text(quantity.toString())
                        IconButton(onClick = { quantity++ }) {
                            Icon(Icons.Default.Add, contentDescription = "Increase quantity")
                        }
                    }
                    // Adds the listing with the quantity chosen at the moment of the tap, then
                    // shows a short toast.
                    Button(
                        onClick = {
                            cartViewModel.addToCart(current, quantity)
                            Toast.makeText(context, "Added to cart", Toast.LENGTH_SHORT).show()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(containerColor = primaryColor)
                    ) { Text("Add to Cart") }
                }
            }
        }
    }
}
