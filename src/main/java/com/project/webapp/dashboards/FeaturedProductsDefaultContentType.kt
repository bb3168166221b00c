package com.project.webapp.dashboards

// Default content type: every item gets null
object FeaturedProductsDefaultContentType : (Any?) -> Any? {
    /**
     * Returning null puts every item under one shared content type.
     */
    override fun invoke(item: Any?): Any? = null
}
