package com.project.webapp.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.project.webapp.Viewmodel.AuthViewModel
import com.project.webapp.Viewmodel.ChatViewModel
import unnamed.CartViewModel

@Composable
fun FarmerNotificationScreen(
    modifier: Modifier, navController: NavController, authViewModel: AuthViewModel, db: FirebaseFirestore,
    cartViewModel: CartViewModel, chatViewModel: ChatViewModel
) {
}

@Composable
fun NotificationItem(
    notification: Map<String, Any?>, firestore: FirebaseFirestore, onSelect: () -> Unit, onDelete: (String) -> Unit,
    onOpenChat: (Map<String, Any?>) -> Unit, primaryColor: Color, chatViewModel: ChatViewModel, formattedTime: String
) {
}

fun relativeTimeString(timestamp: Timestamp?): String = ""

fun getOrderStatusColor(status: String): Color = Color.Gray
