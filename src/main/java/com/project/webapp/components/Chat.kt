/*
 * Shows one chat room. Messages stream from ChatRepository into a LazyColumn. The room's title and
 * type, and the sender's name, are fetched once per room. A bottom row sends new messages.
 * ChatBubble places and colours each message by whether it is the user's own and by the room type.
 * The open room id is also stored in ChatViewModel.
 */
package com.project.webapp.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.project.webapp.Viewmodel.ChatViewModel
import com.project.webapp.datas.ChatMessage

/**
 * Used for "admin" rooms, and orgColor for "donation_org" rooms; all other room types use
 * primaryColor.
 */
private val adminColor = Color(0xFF1976D2)
private val orgColor = Color(0xFFFF8F00)

@Composable
fun ChatScreen(navController: NavController, chatRoomId: String, isAdmin: Boolean, chatViewModel: ChatViewModel) {
    val db = FirebaseFirestore.getInstance()
    // remember with no key keeps one repository for as long as this screen stays in composition.
    val repository = remember { ChatRepository() }
    // Empty when nobody is signed in. Messages sent then carry senderId "", and no message counts
    // as the user's own.
    val userId = FirebaseAuth.getInstance().currentUser?.uid.orEmpty()
    // Keyed on chatRoomId, so switching rooms starts a new flow. The list is empty until the first
    // emission.
    val messages by remember(chatRoomId) { repository.getMessages(chatRoomId) }.collectAsState(initial = emptyList())
    // Kept as state holders rather than delegated values, because ChatTopBarContent and
    // ChatMessageItem take the holders themselves.
    val chatTitle = remember { mutableStateOf("") }
    val chatType = remember { mutableStateOf("") }
    var senderName by remember { mutableStateOf("") }
    var text by remember { mutableStateOf("") }

    // Runs again only when chatRoomId changes. A missing title or type field becomes "".
    LaunchedEffect(chatRoomId) {
        chatViewModel.setChatRoomId(chatRoomId)
        db.collection("chats").document(chatRoomId).get().addOnSuccessListener { doc ->
            chatTitle.value = doc.getString("title").orEmpty()
            chatType.value = doc.getString("type").orEmpty()
        }
        // The name arrives asynchronously, and messages sent before the callback carry senderName
        // "".
        fetchOwnerName(db, userId) { senderName = it }
    }

    Scaffold(
        topBar = { ChatTopBarContent(adminColor, orgColor, chatTitle, chatType, navController) },
        bottomBar = {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = text,
                    onValueChange = { text = it },
                    placeholder = ComposableSingletonsChat.messagePlaceholder,
                    modifier = Modifier.weight(1f)
                )
                IconButton(
                    onClick = {
                        if (text.isNotBlank()) {
                            repository.sendMessage(chatRoomId, ChatMessage(senderId = userId, senderName = senderName, text = text.trim()))
                            text = ""
                        }
                    },
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .background(primaryColor, CircleShape),
                    content = ComposableSingletonsChat.sendIcon
                )
            }
        }
    ) { padding ->
        val itemContent = ChatMessageItem(messages, userId, primaryColor, adminColor, orgColor, chatType)
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentPadding = PaddingValues(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The message count drives the indices, and each item is keyed by its message id
            // through the lookup.
            items(
                count = messages.size,
                key = ChatItemsKeyLookup({ it.id }, messages),
                contentType = ChatItemsContentTypeLookup(ChatItemsDefaultContentType, messages)
            ) { index -> itemContent.invoke(this, index) }
        }
    }
}

@Composable
fun ChatBubble(message: ChatMessage, currentUserId: String, chatType: String, primaryColor: Color, adminColor: Color, orgColor: Color) {
    // A message is the user's own when its senderId equals the signed-in uid.
    val isOwn = message.senderId == currentUserId
    // Any room type other than "admin" or "donation_org", such as "transaction", falls back to
    // primaryColor.
    val typeColor = when (chatType) {
        "admin" -> adminColor
        "donation_org" -> orgColor
        else -> primaryColor
    }
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = if (isOwn) Arrangement.End else Arrangement.Start) {
        // An own bubble is filled with the type colour and has white text. Others are light grey
        // with black text, and the sender's name appears in the type colour.
        Surface(
            color = if (isOwn) typeColor else Color(0xFFEEEEEE),
            shape = RoundedCornerShape(12.dp),
            modifier = Modifier.widthIn(max = 280.dp)
        ) {
            Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
                if (!isOwn) {
                    Text(message.senderName, color = typeColor, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                }
                Text(message.text, color = if (isOwn) Color.White else Color.Black)
            }
        }
    }
}
