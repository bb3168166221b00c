/*
 * Turns a per-item key function into an index-to-key lookup over a list.
 */
package com.project.webapp.components

private class ItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
