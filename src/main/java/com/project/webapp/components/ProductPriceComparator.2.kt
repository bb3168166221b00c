package com.project.webapp.components

import com.project.webapp.datas.Product

/**
 * Orders products by price, lowest first; equal prices compare as zero.
 */
private class ProductPriceComparator : Comparator<Product> {
    override fun compare(a: Product, b: Product): Int {
        return a.price.compareTo(b.price)
    }
}
