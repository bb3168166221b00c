package com.project.webapp.components

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.project.webapp.datas.ChatMessage
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class ChatRepository {

    private val db = FirebaseFirestore.getInstance()
    private val chatRef = db.collection("chats")

    fun sendMessage(chatId: String, message: ChatMessage) {
        chatRef
            .document(chatId)
            .collection("messages")
            .add(message)
            .addOnFailureListener {
                Log.e("Chat", "Error sending message", it)
            }
    }

    fun getMessages(chatId: String): Flow<List<ChatMessage>> = callbackFlow {
        val ref = chatRef
            .document(chatId)
            .collection("messages")
            .orderBy("timestamp", Query.Direction.ASCENDING)

        // A null snapshot, such as one delivered alongside an error, emits an empty list.
        val listener = ref.addSnapshotListener { snapshot, _ ->
            val messages = snapshot?.toObjects(ChatMessage::class.java) ?: emptyList()
            trySend(messages)
        }

        // Keeps the flow open until the collector cancels, then detaches the Firestore listener.
        awaitClose { listener.remove() }
    }

    fun getActiveChats(): Flow<List<String>> = callbackFlow {
        val listener = chatRef.addSnapshotListener { snapshot, _ ->
            val chatIds = snapshot?.documents?.map { it.id } ?: emptyList()
            trySend(chatIds)
        }

        awaitClose { listener.remove() }
    }
}
