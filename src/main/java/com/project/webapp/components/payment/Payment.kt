package com.project.webapp.components.payment

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import com.google.firebase.firestore.FirebaseFirestore
import com.project.webapp.datas.CartItem
import com.project.webapp.datas.Product
import unnamed.CartViewModel

@Composable
fun PaymentScreen(navController: NavController, cartViewModel: CartViewModel) {
}

@Composable
fun ItemCard(item: CartItem, sellerName: String, themeColor: Color) {
}

suspend fun getProductByIdSuspend(firestore: FirebaseFirestore, productId: String): Product? = null
