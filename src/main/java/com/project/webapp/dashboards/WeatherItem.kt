/*
 * Shows the weather section as a lazy list item, supplying the Android context the item was built
 * with.
 */
package com.project.webapp.dashboards

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import unnamed.WeatherSection

class WeatherItem(
    private val context: Context
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        WeatherSection(
            context = context
        )
    }
}
