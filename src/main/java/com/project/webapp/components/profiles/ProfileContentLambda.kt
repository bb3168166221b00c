/*
 * Bundles every argument of the profile screen (user data, tab state, edit and role flags, the
 * Firestore handle and callbacks) into one object that can be passed around and later called as a
 * composable. Calling it forwards the stored values to ProfileContent, so callers set the tab,
 * edit and refresh values once, when they build it.
 */
package com.project.webapp.components.profiles

import androidx.compose.runtime.Composable
import com.google.firebase.firestore.FirebaseFirestore
import com.project.webapp.datas.UserData

/**
 * Wraps ProfileContent with all of its arguments fixed at construction.
 */
class ProfileContentLambda(
    val userData: UserData?,
    val isCurrentUserProfile: Boolean,
    val tabTitles: List<String>,
    val isEditing: Boolean,
    val title: String,
    val onTabSelected: (Int) -> Unit,
    val onEditClick: () -> Unit,
    val isFarmer: Boolean,
    val isVerified: Boolean,
    val uid: String,
    val firestore: FirebaseFirestore,
    val onUserLoaded: (UserData) -> Unit,
    val onLogout: () -> Unit,
    val lastUpdated: Long,
    val refreshInterval: Long,
    val selectedTab: Int,
    val tabCount: Int
) {
    /**
     * Later state changes show only if a new instance is built.
     */
    @Composable
    operator fun invoke() {
        // Each value is passed by parameter name, so reordering ProfileContent's parameters needs
        // no change here, but renaming one of them does.
        ProfileContent(
            userData = userData,
            isCurrentUserProfile = isCurrentUserProfile,
            tabTitles = tabTitles,
            isEditing = isEditing,
            title = title,
            onTabSelected = onTabSelected,
            onEditClick = onEditClick,
            isFarmer = isFarmer,
            isVerified = isVerified,
            uid = uid,
            firestore = firestore,
            onUserLoaded = onUserLoaded,
            onLogout = onLogout,
            lastUpdated = lastUpdated,
            refreshInterval = refreshInterval,
            selectedTab = selectedTab,
            tabCount = tabCount
        )
    }
}
