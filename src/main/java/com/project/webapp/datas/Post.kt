package com.project.webapp.datas

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId

/**
 * A farmer's update in `posts`, shown on their profile.
 */
data class Post(
    @DocumentId val id: String = "",
    val userId: String = "",
    val text: String = "",
    val timestamp: Timestamp? = null
)
