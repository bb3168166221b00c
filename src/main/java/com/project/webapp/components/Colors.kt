package com.project.webapp.components

import androidx.compose.ui.graphics.Color

val primaryColor = Color(0xFF0DA54B)

val lightGreen = Color(0xFFE8F5E9)

val dividerColor = Color(0xFFE0E0E0)

val textPrimaryColor = Color(0xFF212121)
