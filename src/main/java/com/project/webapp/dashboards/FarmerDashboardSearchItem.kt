/*
 * Renders the search bar as one row of a lazy list. The navigation controller and Firestore
 * instance given at construction are passed to it unchanged.
 */
package com.project.webapp.dashboards

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.google.firebase.firestore.FirebaseFirestore
import com.project.webapp.components.SearchBar

class FarmerDashboardSearchItem(
    private val navController: NavController,
    private val firestore: FirebaseFirestore
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The bar fills the full width of the list row.
        SearchBar(
            modifier = Modifier.fillMaxWidth(),
            navController = navController,
            firestore = firestore
        )
    }
}
