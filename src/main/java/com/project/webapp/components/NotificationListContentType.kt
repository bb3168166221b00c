/*
 * Maps a list index to the content type computed for the item at that index.
 */
package com.project.webapp.components

internal class NotificationListContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Map<String, Any?>>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
