/*
 * Builds a profile page for the signed-in user or for someone else, decided from the route's
 * userId. ProfileScreen owns the loaded UserData and the selected tab and passes both down with
 * callbacks that write back into them. ProfileContent fetches the user document and reports it
 * through onUserLoaded, which fills userData and so lets the farmer tabs appear. Updates keeps a
 * live listener on the farmer's posts, while Statistics counts only when asked. Logout and post
 * deletion each go through a confirmation dialog.
 */
package com.project.webapp.components.profiles

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.project.webapp.Route
import com.project.webapp.Viewmodel.AuthState
import com.project.webapp.Viewmodel.AuthViewModel
import com.project.webapp.components.primaryColor
import com.project.webapp.datas.Post
import com.project.webapp.datas.UserData
import kotlinx.coroutines.launch

/**
 * One's own profile when userId is null (or one's own id); another user's, view only, otherwise.
 */
@Composable
fun ProfileScreen(navController: NavController, authViewModel: AuthViewModel, userId: String?) {
    // Read once and kept, so a later authState change does not update it; with no authenticated
    // user it is an empty string.
    val ownUid = remember { (authViewModel.authState.value as? AuthState.Authenticated)?.userId.orEmpty() }
    val uid = userId ?: ownUid
    val userData = remember { mutableStateOf<UserData?>(null) }
    // Also fixed at first composition; a null userId makes uid equal ownUid, so this starts true.
    val isCurrentUserProfile = remember { mutableStateOf(uid == ownUid) }
    val selectedTab = remember { mutableStateOf(0) }
    // String?.equals is null-safe, so before the document loads, or with no userType, this is
    // false; "farmer" in any letter case counts.
    val isFarmer = userData.value?.userType.equals("Farmer", ignoreCase = true)
    // Non-farmers get an empty list, so the TabRow is skipped and no tab content is chosen.
    val tabTitles = if (isFarmer) listOf("Updates", "Statistics") else emptyList()
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header builder's result is invoked with this column's scope as receiver.
        ProfileHeaderContent(userData, isCurrentUserProfile, navController)(this)
        if (isCurrentUserProfile.value) {
            Button(
                onClick = { navController.navigate(Route.ORDERS) },
                colors = ButtonDefaults.buttonColors(containerColor = primaryColor),
                content = viewOrdersText
            )
        }
        OutlinedButton(onClick = { navController.navigate(Route.MARKET) }, content = browseProductsText)
        if (tabTitles.isNotEmpty()) {
            // A tap writes selectedTab, which both highlights the tab and picks the content
            // through the selectedTab argument below.
            TabRow(selectedTabIndex = selectedTab.value, indicator = { TabIndicator(selectedTab)(it) }) {
                tabTitles.forEachIndexed { index, title ->
                    Tab(
                        selected = selectedTab.value == index,
                        onClick = { selectedTab.value = index },
                        text = { TabTitle(index, title, selectedTab)() }
                    )
                }
            }
        }
        // onUserLoaded writes the fetched document into userData, which recomposes this screen
        // with isFarmer and tabTitles filled in. lastUpdated and refreshInterval are passed as 0.
        ProfileContentLambda(
            userData = userData.value,
            isCurrentUserProfile = isCurrentUserProfile.value,
            tabTitles = tabTitles,
            isEditing = false,
            title = "Profile",
            onTabSelected = { selectedTab.value = it },
            onEditClick = { navController.navigate(Route.EDIT_PROFILE) },
            isFarmer = isFarmer,
            isVerified = userData.value?.certificateUrl != null,
            uid = uid,
            firestore = FirebaseFirestore.getInstance(),
            onUserLoaded = { userData.value = it },
            onLogout = {
                authViewModel.signout()
                scope.launch { navigateToLogin(navController) }
            },
            lastUpdated = 0L,
            refreshInterval = 0L,
            selectedTab = selectedTab.value,
            tabCount = tabTitles.size
        )()
    }
}

/**
 * Loads `users/{uid}` into onUserLoaded and shows the selected tab; one's own profile also gets Logout.
 */
@Composable
fun ProfileContent(
    userData: UserData?, isCurrentUserProfile: Boolean, tabTitles: List<String>, isEditing: Boolean, title: String,
    onTabSelected: (Int) -> Unit, onEditClick: () -> Unit, isFarmer: Boolean, isVerified: Boolean, uid: String,
    firestore: FirebaseFirestore, onUserLoaded: (UserData) -> Unit, onLogout: () -> Unit, lastUpdated: Long,
    refreshInterval: Long, selectedTab: Int, tabCount: Int
) {
    // Keyed on uid and lastUpdated, so the fetch reruns when either changes; a missing document
    // maps to null, onUserLoaded is skipped and the previous data stays.
    LaunchedEffect(uid, lastUpdated) {
        firestore.collection("users").document(uid).get()
            .addOnSuccessListener { doc -> doc.toObject(UserData::class.java)?.let(onUserLoaded) }
    }
    var showLogoutDialog by remember { mutableStateOf(false) }

    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp)) {
        // getOrNull keeps a stale or out-of-range index from throwing: an empty list, or index 2
        // of two titles, shows nothing.
        when (tabTitles.getOrNull(selectedTab)) {
            "Updates" -> FarmerUpdates(uid, firestore, isCurrentUserProfile)
            "Statistics" -> FarmerStatistics(uid, firestore)
        }
        if (isCurrentUserProfile) {
            sectionDivider()
            Button(
                onClick = { showLogoutDialog = true },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Red),
                content = logoutText
            )
        }
    }
    // Confirm clears the flag before onLogout runs, so the dialog is not shown again on the next
    // recomposition.
    if (showLogoutDialog) {
        AlertDialog(
            onDismissRequest = { showLogoutDialog = false },
            confirmButton = {
                Button(
                    onClick = {
                        showLogoutDialog = false
                        onLogout()
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Red),
                    content = logoutText
                )
            },
            dismissButton = { TextButton(onClick = { showLogoutDialog = false }, content = cancelLogoutText) },
            title = confirmLogoutTitle,
            text = logoutQuestion
        )
    }
}

/**
 * The farmer's updates, newest first; only the farmer may post or delete them.
 */
@Composable
private fun FarmerUpdates(uid: String, firestore: FirebaseFirestore, canPost: Boolean) {
    // Remembered only while this tab is composed; switching to Statistics and back drops the draft
    // and list until the listener refills it.
    var posts by remember { mutableStateOf(emptyList<Post>()) }
    var loadFailed by remember { mutableStateOf(false) }
    // Retry bumps attempt, which changes the effect key: the old listener is removed and a fresh
    // one registered.
    var attempt by remember { mutableStateOf(0) }
    var newPost by remember { mutableStateOf("") }
    var postToDelete by remember { mutableStateOf<Post?>(null) }

    DisposableEffect(uid, attempt) {
        val registration = firestore.collection("posts")
            .whereEqualTo("userId", uid)
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .addSnapshotListener { snapshot, error ->
                loadFailed = error != null
                // On error the snapshot is null, so the last loaded posts stay listed under the
                // error message.
                snapshot?.let { posts = it.toObjects(Post::class.java) }
            }
        // Removal stops updates when the tab leaves composition or either key changes.
        onDispose { registration.remove() }
    }

    if (canPost) {
        OutlinedTextField(
            value = newPost,
            onValueChange = { newPost = it },
            placeholder = postPlaceholder,
            modifier = Modifier.fillMaxWidth()
        )
        // Writes the trimmed text with the client's current time and clears the draft without
        // waiting for the write; the new post reaches the list through the listener. Enabled only
        // for non-blank text, so whitespace alone never posts.
        Button(
            onClick = {
                firestore.collection("posts").add(Post(userId = uid, text = newPost.trim(), timestamp = Timestamp.now()))
                newPost = ""
            },
            enabled = newPost.isNotBlank(),
            colors = ButtonDefaults.buttonColors(containerColor = primaryColor)
        ) { Text("Post") }
    }
    if (loadFailed) {
        Text("Could not load recent activity", color = Color.Red)
        Button(onClick = { attempt++ }, content = retryText)
    }
    posts.forEach { post ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(post.text, modifier = Modifier
                .weight(1f)
                .padding(vertical = 12.dp))
            // The button only marks the post; the dialog below performs the delete.
            if (canPost) IconButton(onClick = { postToDelete = post }, content = moreOptionsIcon)
        }
        sectionDivider()
    }
    // Deletes by post.id, filled by @DocumentId from the document's id; the listener then drops
    // the row.
    postToDelete?.let { post ->
        AlertDialog(
            onDismissRequest = { postToDelete = null },
            confirmButton = {
                Button(
                    onClick = {
                        firestore.collection("posts").document(post.id).delete()
                        postToDelete = null
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Red),
                    content = deleteText
                )
            },
            dismissButton = { TextButton(onClick = { postToDelete = null }, content = cancelDeleteText) },
            title = deletePostTitle,
            text = { Text(post.text) }
        )
    }
}

/**
 * The farmer's products (cropListings by ownerId) and orders (orders by sellerId), counted on request.
 */
@Composable
private fun FarmerStatistics(uid: String, firestore: FirebaseFirestore) {
    // null means not requested or closed; otherwise the pair holds product and order counts.
    var counts by remember { mutableStateOf<Pair<Int, Int>?>(null) }
    // Copied to a local val so it smart-casts to non-null below, which a delegated var does not
    // allow.
    val shown = counts
    if (shown == null) {
        // The orders query starts only after the listings query succeeds, and counts is set only
        // when both do; e.g. 3 listings and 5 orders show Products: 3 and Orders: 5.
        OutlinedButton(
            onClick = {
                firestore.collection("cropListings").whereEqualTo("ownerId", uid).get().addOnSuccessListener { products ->
                    firestore.collection("orders").whereEqualTo("sellerId", uid).get().addOnSuccessListener { orders ->
                        counts = products.size() to orders.size()
                    }
                }
            },
            content = farmerStatisticsText
        )
    } else {
        Card(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text("Products: ${shown.first}")
                    Text("Orders: ${shown.second}")
                }
                // Clearing counts brings the button back, and the next tap queries afresh.
                IconButton(onClick = { counts = null }, content = closeIcon)
            }
        }
    }
}
