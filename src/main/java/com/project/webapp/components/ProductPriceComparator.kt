/*
 * Orders products by price, ascending or descending according to a shared flag that is read on
 * every comparison.
 */
package com.project.webapp.components

import androidx.compose.runtime.MutableState
import com.project.webapp.datas.Product
import kotlin.comparisons.compareValues

// Class for the price comparation for the products
class ProductPriceComparator(private val isAscending: MutableState<Boolean>) : Comparator<Product> {
    override fun compare(o1: Product, o2: Product): Int {
        // Descending order comes from negating both prices, e.g. 5 and 8 become -5 and -8, so 8
        // sorts first.
        val price1 = if (isAscending.value) o1.price else -o1.price
        val price2 = if (isAscending.value) o2.price else -o2.price
        return compareValues(price1, price2)
    }
}
