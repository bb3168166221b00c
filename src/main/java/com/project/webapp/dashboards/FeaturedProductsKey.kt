package com.project.webapp.dashboards

class FeaturedProductsKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Maps an index to its item's key; throws if index is outside items.
     */
    override fun invoke(index: Int) = key(items[index])
}
