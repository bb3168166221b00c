package com.project.webapp.components

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.project.webapp.R

val notoSans = FontFamily(Font(R.font.notosans))
