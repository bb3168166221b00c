package com.project.webapp.components.payment

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import com.project.webapp.Viewmodel.ChatViewModel
import com.project.webapp.Viewmodel.OrderItem
import java.util.Date

@Composable
fun OrdersScreen(navController: NavController, chatViewModel: ChatViewModel) {
}

@Composable
fun InfoRow(label: String, value: String, color: Color = Color.Unspecified, fontWeight: FontWeight? = null) {
}

@Composable
fun OrderItemCard(item: OrderItem, onClick: () -> Unit, primaryColor: Color) {
}

@Composable
fun OrderItemRow(itemData: Map<String, Any>, primaryColor: Color) {
}

fun formatDate(date: Date): String = date.toString()
