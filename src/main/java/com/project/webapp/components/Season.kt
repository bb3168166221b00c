/*
 * Defines three seasons, each with a display label, a drawable icon id, a two-color gradient and
 * its months, all taken from PhilippineSeasons constants.
 */
package com.project.webapp.components

import androidx.compose.ui.graphics.Color
import com.project.webapp.R

enum class Season(
    val displayName: String,
    val icon: Int,
    val gradient: List<Color>,
    val months: List<Int>
) {
    /**
     * The dry and cool seasons share the up-arrow icon, and only the rainy season uses the down
     * arrow.
     */
    DRY_SEASON(
        displayName = "Summer Season",
        icon = R.drawable.arrowup,
        gradient = listOf(Color(0xFFFFB74D), Color(0xFFFF9800)),
        months = PhilippineSeasons.DRY_SEASON_MONTHS
    ),
    WET_SEASON(
        displayName = "Rainy Season",
        icon = R.drawable.arrowdown,
        gradient = listOf(Color(0xFF64B5F6), Color(0xFF1976D2)),
        months = PhilippineSeasons.WET_SEASON_MONTHS
    ),
    COOL_DRY(
        displayName = "Cool Season",
        icon = R.drawable.arrowup,
        gradient = listOf(Color(0xFF81C784), Color(0xFF4CAF50)),
        months = PhilippineSeasons.COOL_DRY_MONTHS
    );
}
