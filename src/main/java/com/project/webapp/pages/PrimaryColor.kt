/*
 * Green accent used for the sign-in and sign-up buttons and links.
 */
package com.project.webapp.pages

import androidx.compose.ui.graphics.Color

val PrimaryColor = Color(0xFF0DA54B)
