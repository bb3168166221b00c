package com.project.webapp.datas

/**
 * GCash API Configuration
 */

data class GCashApiConfig(
    val clientId: String,
    val clientSecret: String,
    val merchantId: String,
    val redirectUrl: String
)
