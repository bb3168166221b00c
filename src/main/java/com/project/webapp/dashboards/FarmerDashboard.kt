/*
 * Lays out the farmer's home as one lazy column of four items in fixed order: search, weather,
 * featured and seasonal products.
 */
package com.project.webapp.dashboards

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.project.webapp.Viewmodel.AuthViewModel

@Composable
fun FarmerDashboard(modifier: Modifier, navController: NavController, authViewModel: AuthViewModel) {
    val context = LocalContext.current
    val firestore = FirebaseFirestore.getInstance()
    val storage = FirebaseStorage.getInstance()
    // Each item factory returns content invoked with its LazyItemScope; the Firestore and Storage
    // instances fetched above are shared by the items that take them.
    LazyColumn(modifier = modifier) {
        item { FarmerDashboardSearchItem(navController, firestore)(this) }
        item { WeatherItem(context)(this) }
        item { FeaturedProductsItem(authViewModel, navController)(this) }
        item { SeasonalProductsItem(navController, firestore, storage)(this) }
    }
}
