package com.project.webapp.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.google.firebase.firestore.FirebaseFirestore

@Composable
fun SearchBar(modifier: Modifier, navController: NavController, firestore: FirebaseFirestore) {
}
