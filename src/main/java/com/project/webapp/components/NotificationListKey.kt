/*
 * Maps a list index to the key computed for the item at that index.
 */
package com.project.webapp.components

internal class NotificationListKey(
    private val key: (Any?) -> Any,
    private val items: List<Map<String, Any?>>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
