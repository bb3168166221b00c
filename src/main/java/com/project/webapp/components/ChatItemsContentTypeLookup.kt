/*
 * Maps a list index to the content type that the supplied function assigns to the message at that
 * index.
 */
package com.project.webapp.components

import com.project.webapp.datas.ChatMessage

class ChatItemsContentTypeLookup(
    private val contentType: (ChatMessage) -> Any?,
    private val items: List<ChatMessage>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
