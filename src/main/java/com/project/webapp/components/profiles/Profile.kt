package com.project.webapp.components.profiles

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.google.firebase.firestore.FirebaseFirestore
import com.project.webapp.Viewmodel.AuthViewModel
import com.project.webapp.datas.UserData

@Composable
fun ProfileScreen(navController: NavController, authViewModel: AuthViewModel, userId: String?) {
}

@Composable
fun ProfileContent(
    userData: UserData?, isCurrentUserProfile: Boolean, tabTitles: List<String>, isEditing: Boolean, title: String,
    onTabSelected: (Int) -> Unit, onEditClick: () -> Unit, isFarmer: Boolean, isVerified: Boolean, uid: String,
    firestore: FirebaseFirestore, onUserLoaded: (UserData) -> Unit, onLogout: () -> Unit, lastUpdated: Long,
    refreshInterval: Long, selectedTab: Int, tabCount: Int
) {
}
