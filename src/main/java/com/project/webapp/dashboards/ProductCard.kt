package com.project.webapp.dashboards

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.project.webapp.datas.Product

@Composable
fun ProductCard(
    product: Product,
    navController: NavController,
    firestore: FirebaseFirestore,
    storage: FirebaseStorage,
    onClick: (() -> Unit)? = null
) {
}
