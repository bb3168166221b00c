package com.project.webapp.datas

import com.google.firebase.firestore.DocumentId

/**
 * A user's document in `users`.
 */
data class UserData(
    @DocumentId val uid: String = "",
    val firstname: String = "",
    val lastname: String = "",
    val email: String = "",
    val address: String = "",
    val contactNumber: String = "",
    val userType: String = "",
    val profilePicture: String? = null,
    val certificateUrl: String? = null
)
