package com.project.webapp.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import com.project.webapp.Viewmodel.ChatViewModel
import com.project.webapp.datas.ChatMessage

@Composable
fun ChatScreen(navController: NavController, chatRoomId: String, isAdmin: Boolean, chatViewModel: ChatViewModel) {
}

@Composable
fun ChatBubble(message: ChatMessage, currentUserId: String, chatType: String, primaryColor: Color, adminColor: Color, orgColor: Color) {
}
