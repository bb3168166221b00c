package com.project.webapp.dashboards

class FeaturedProductsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Adapts contentType to an index; param must lie within items' bounds.
     */
    override fun invoke(param: Int) = contentType(items[param])
}
