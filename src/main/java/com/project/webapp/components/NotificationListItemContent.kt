/*
 * Renders one row of a lazy notification list. It looks up the notification map by index, formats
 * its timestamp and passes both to NotificationItem inside an animated wrapper. Selection and
 * deletion go straight to the callbacks given at construction. Opening a chat branches on the
 * notification's type: donation types call createOrGetDonationOrgChatRoom and sale types call
 * createOrGetTransactionChatRoom. In each case the callback stores the returned room id in
 * chatViewModel before navigating, and any other type does nothing.
 */
package com.project.webapp.components

import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.spring
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.project.webapp.Viewmodel.ChatViewModel
import androidx.compose.animation.AnimatedVisibility

internal class NotificationListItemContent(
    private val items: List<Map<String, Any?>>,
    private val firestore: FirebaseFirestore,
    private val onDelete: (String) -> Unit,
    private val primaryColor: Color,
    private val chatViewModel: ChatViewModel,
    private val onSelect: (Map<String, Any?>) -> Unit,
    private val navController: NavController
) {

    /**
     * The scope parameter is not used in the body, and index must lie within items or the list
     * lookup throws IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val notification = items[index]
        // The safe cast yields null when the field is missing or is not a Timestamp, and that null
        // is passed on to relativeTimeString as is.
        val timestamp = notification["timestamp"] as? Timestamp

        val formattedTime = relativeTimeString(timestamp)

        // Visibility is fixed at true, so this wrapper never hides the row by itself.
        AnimatedVisibility(
            visible = true,
            enter = expandVertically(spring()) + fadeIn(),
            exit = shrinkVertically(spring()) + fadeOut()
        ) {
            // Keyed on onDelete, so NotificationItem gets the same lambda instance on each
            // recomposition until a new onDelete is supplied.
            val handleDelete = remember(onDelete) {
                { docId: String -> onDelete(docId) }
            }
            NotificationItem(
                notification = notification,
                firestore = firestore,
                onSelect = { onSelect(notification) },
                onDelete = handleDelete,
                // Opens the chat room that belongs to the notification's type
                onOpenChat = { notif ->
                    val type = notif["type"] as? String ?: return@NotificationItem

                    val currentUser = FirebaseAuth.getInstance().currentUser ?: return@NotificationItem
                    val currentUserId = currentUser.uid

                    when (type) {
                        "donation_made" -> {
                            // Without an organizationName string, the handler returns and neither
                            // a room nor navigation happens.
                            val orgName = notif["organizationName"] as? String ?: return@NotificationItem
                            chatViewModel.createOrGetDonationOrgChatRoom(
                                orgName = orgName,
                                userId = currentUserId,
                                productId = notif["productId"] as? String
                            ) { chatRoomId ->
                                chatViewModel.setChatRoomId(chatRoomId)
                                // The room id goes into the route with a literal false, e.g. id
                                // abc gives chat/abc/false.
                                navController.navigate("chat/$chatRoomId/false")
                            }
                        }
                        "product_donated" -> {
                            val orgName = notif["organizationName"] as? String ?: return@NotificationItem
                            // In this branch the room is requested for the notification's buyerId,
                            // which shadows the signed-in user's id taken above.
                            val currentUserId = notif["buyerId"] as? String ?: return@NotificationItem
                            chatViewModel.createOrGetDonationOrgChatRoom(
                                orgName = orgName,
                                userId = currentUserId,
                                productId = notif["productId"] as? String
                            ) { chatRoomId ->
                                chatViewModel.setChatRoomId(chatRoomId)
                                navController.navigate("chat/$chatRoomId/false")
                            }
                        }
                        "product_sold", "purchase_confirmed" -> {
                            // The other party depends on who received the notice: product_sold
                            // picks buyerId, while purchase_confirmed picks sellerId.
                            val otherUserId = when (type) {
                                "product_sold" -> notif["buyerId"] as? String ?: return@NotificationItem
                                else -> notif["sellerId"] as? String ?: return@NotificationItem
                            }
                            // A missing transactionId also ends the handler, since it is a
                            // required argument of createOrGetTransactionChatRoom.
                            val transactionId = notif["transactionId"] as? String ?: return@NotificationItem

                            // Pairs the signed-in user with the other party of the sale, and
                            // navigates only once the callback delivers a room id.
                            chatViewModel.createOrGetTransactionChatRoom(
                                userId = currentUserId,
                                otherUserId = otherUserId,
                                transactionId = transactionId
                            ) { chatRoomId ->
                                chatViewModel.setChatRoomId(chatRoomId)
                                navController.navigate("chat/$chatRoomId/false")
                            }
                        }
                    }
                },
                primaryColor = primaryColor,
                chatViewModel = chatViewModel,
                formattedTime = formattedTime
            )
        }
    }
}
