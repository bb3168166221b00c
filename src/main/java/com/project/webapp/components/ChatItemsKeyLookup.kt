/*
 * Turns a list index into the key that the supplied function derives from the message at that
 * index.
 */
package com.project.webapp.components

import com.project.webapp.datas.ChatMessage

class ChatItemsKeyLookup(
    private val key: (ChatMessage) -> Any,
    private val items: List<ChatMessage>
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
