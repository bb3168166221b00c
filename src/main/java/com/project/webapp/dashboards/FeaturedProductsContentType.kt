package com.project.webapp.dashboards

class FeaturedProductsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Adapts contentType to an index; index must lie within items' bounds.
     */
    override fun invoke(index: Int) = contentType(items[index])
}
