/*
 * Wraps the featured products section as a lazy list item. It keeps the auth view model and
 * navigation controller, so the list builder only supplies its scope.
 */
package com.project.webapp.dashboards

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.project.webapp.Viewmodel.AuthViewModel

class FeaturedProductsItem(
    private val authViewModel: AuthViewModel,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        FeaturedProductsSection(
            authViewModel = authViewModel,
            navController = navController
        )
    }
}
