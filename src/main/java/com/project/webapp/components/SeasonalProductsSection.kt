package com.project.webapp.components

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage

@Composable
fun SeasonalProductsSection(navController: NavController, firestore: FirebaseFirestore, storage: FirebaseStorage) {
}
