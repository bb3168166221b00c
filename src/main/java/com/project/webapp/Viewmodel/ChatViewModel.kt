/*
 * Finds or creates chat room documents in the Firestore collection chats and remembers which room
 * is open. Each public creator builds a room id and its fields. createOrGet writes the document
 * only when none exists, then passes the id to the caller's callback.
 */
package com.project.webapp.Viewmodel

import androidx.lifecycle.ViewModel
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Chat rooms live in `chats/{id}`; the id is made from the parties, so the same parties always
 * get the same room.
 */
class ChatViewModel : ViewModel() {
    private val chats = FirebaseFirestore.getInstance().collection("chats")

    /**
     * Null until a screen such as ChatScreen sets the open room.
     */
    private val _chatRoomId = MutableStateFlow<String?>(null)
    val chatRoomId: StateFlow<String?> = _chatRoomId.asStateFlow()

    fun setChatRoomId(chatRoomId: String) {
        _chatRoomId.value = chatRoomId
    }

    fun createOrGetTransactionChatRoom(userId: String, otherUserId: String, transactionId: String, onResult: (String) -> Unit) {
        // Sorting makes the id independent of who starts the chat. The pairs ("b", "a") and ("a",
        // "b") both give "a_b".
        val participants = listOf(userId, otherUserId).sorted()
        createOrGet(
            "transaction_${transactionId}_${participants.joinToString("_")}",
            mapOf("type" to "transaction", "title" to "Order Chat", "participants" to participants, "transactionId" to transactionId),
            onResult
        )
    }

    fun createOrGetDonationOrgChatRoom(orgName: String, userId: String, productId: String?, onResult: (String) -> Unit) {
        // Runs of non-alphanumeric characters collapse to one dash after lowercasing, so "Food
        // Bank #1" becomes "food-bank-1".
        val orgKey = orgName.lowercase().replace(Regex("[^a-z0-9]+"), "-")
        createOrGet(
            "donation_org_${orgKey}_$userId",
            mapOf("type" to "donation_org", "title" to orgName, "participants" to listOf(userId), "organizationName" to orgName, "productId" to productId),
            onResult
        )
    }

    /**
     * onResult runs only on success. If the get or the set fails, the callback is never called.
     */
    private fun createOrGet(roomId: String, room: Map<String, Any?>, onResult: (String) -> Unit) {
        val ref = chats.document(roomId)
        ref.get().addOnSuccessListener { doc ->
            if (doc.exists()) {
                onResult(roomId)
            } else {
                // createdAt is added only when the room is created, so an existing room keeps its
                // first timestamp.
                ref.set(room + ("createdAt" to Timestamp.now())).addOnSuccessListener { onResult(roomId) }
            }
        }
    }
}
