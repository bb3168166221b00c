/*
 * Lays out a padded price-filter panel with a heading above a PriceFilterSection that is bound to
 * three caller-owned mutable states. Current values are read during composition, and the callbacks
 * write back into the same states, so each edit recomposes the panel with the new value.
 */
package com.project.webapp.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.PriceFilterContent(
    minPrice: MutableState<String>,
    maxPrice: MutableState<String>,
    isAscending: MutableState<Boolean>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Filter by Price",
            modifier = Modifier.padding(bottom = 12.dp),
            color = textPrimaryColor,
            fontWeight = FontWeight.SemiBold
        )

        // Plain values go down and each callback writes straight into the caller's state, so the
        // caller needs no extra wiring. The sort toggle negates the current flag, for example
        // turning true into false.
        PriceFilterSection(
            minPrice = minPrice.value,
            maxPrice = maxPrice.value,
            onMinPriceChange = { minPrice.value = it },
            onMaxPriceChange = { maxPrice.value = it },
            isAscending = isAscending.value,
            onSortToggle = { isAscending.value = !isAscending.value }
        )
    }
}
