/*
 * Renders the message at a given list position as a ChatBubble, passing the viewer's id, the
 * current chat type and three colors.
 */
package com.project.webapp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.project.webapp.datas.ChatMessage

class ChatMessageItem(
    private val items: List<ChatMessage>,
    private val currentUserId: String,
    private val primaryColor: Color,
    private val adminColor: Color,
    private val orgColor: Color,
    private val chatTypeState: MutableState<String>
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val message = items[index]
        // The chat type is read from state during composition, so changing it recomposes this
        // item.
        ChatBubble(
            message,
            currentUserId,
            chatTypeState.value,
            primaryColor,
            adminColor,
            orgColor
        )
    }
}
