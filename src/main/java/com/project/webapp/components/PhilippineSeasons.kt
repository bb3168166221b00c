package com.project.webapp.components

/**
 * Months (1 = January) of the three Philippine seasons: hot and dry, rainy, and cool and dry.
 */
object PhilippineSeasons {
    val DRY_SEASON_MONTHS = listOf(3, 4, 5)

    val WET_SEASON_MONTHS = listOf(6, 7, 8, 9, 10, 11)

    val COOL_DRY_MONTHS = listOf(12, 1, 2)
}
