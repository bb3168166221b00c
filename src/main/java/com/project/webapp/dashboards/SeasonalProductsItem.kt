/*
 * Exposes the seasonal products section as a lazy list item. It holds the navigation controller,
 * Firestore and Storage handles that the section needs.
 */
package com.project.webapp.dashboards

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.project.webapp.components.SeasonalProductsSection

class SeasonalProductsItem(
    private val navController: NavController,
    private val firestore: FirebaseFirestore,
    private val storage: FirebaseStorage
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // These arguments are passed by position, so their order must match
        // SeasonalProductsSection's parameter order.
        SeasonalProductsSection(
            navController,
            firestore,
            storage
        )
    }
}
