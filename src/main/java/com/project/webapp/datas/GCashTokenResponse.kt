/*
 * Immutable value class holding an access token string, an integer expiresIn value and the token
 * type.
 */
package com.project.webapp.datas

data class GCashTokenResponse(
    val accessToken: String,
    val expiresIn: Int,
    val tokenType: String
)
