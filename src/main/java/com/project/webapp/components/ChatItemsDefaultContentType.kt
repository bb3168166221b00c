/*
 * Returns null for every message, so all items share one content type.
 */
package com.project.webapp.components

import com.project.webapp.datas.ChatMessage

object ChatItemsDefaultContentType : Function1<ChatMessage, Nothing?> {

    override fun invoke(item: ChatMessage): Nothing? {
        return null
    }
}
