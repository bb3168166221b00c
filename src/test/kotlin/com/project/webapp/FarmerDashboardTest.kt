/*
 * Tests the farmer dashboard on a tall screen: live product listing, search and the seasonal
 * harvest section. Products are seeded through Seed.product, one even after launch, and checked by
 * how many nodes show each name. The season test derives the expected season from today's month
 * and backdates harvest dates directly in cropListings, so it holds whatever month it runs in.
 */
package com.project.webapp

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.google.firebase.Timestamp
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * A 1000 by 2000 dp screen is used so the sections checked with assertIsDisplayed fit without
 * scrolling.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1000dp-h2000dp")
class FarmerDashboardTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = Seed.close()

    @Before
    fun setUp() = Seed.reset()

    @Test
    fun farmerSearchesOpensAndSeesNewProducts() {
        val farmer = Seed.user("dash.farmer@example.com", "Farmer")
        Seed.product(farmer, "Red Onion", 80.0)
        Seed.product(farmer, "Sweet Corn", 25.0)
        Seed.signIn("dash.farmer@example.com")
        Seed.launch()

        compose.onNodeWithText("Weather").assertIsDisplayed()
        compose.onNodeWithText("Featured Products").assertIsDisplayed()
        // Two nodes with this name are expected for a single product, which therefore shows in
        // more than one section.
        compose.onAllNodesWithText("Red Onion").assertCountEquals(2)

        // Added after launch, it must appear without relaunching, so the dashboard follows live
        // data.
        Seed.product(farmer, "Green Mango", 60.0)
        compose.onNodeWithText("Green Mango").assertIsDisplayed()

        compose.onNodeWithText("Search products").performTextInput("xyz")
        compose.onNodeWithText("No products found").assertIsDisplayed()
        // Upper-case CORN still matches Sweet Corn, so search ignores case; three Sweet Corn nodes
        // and still two Red Onion nodes are expected.
        compose.onNodeWithText("xyz").performTextReplacement("CORN")
        compose.onAllNodesWithText("Sweet Corn").assertCountEquals(3)
        compose.onAllNodesWithText("Red Onion").assertCountEquals(2)
        compose.onAllNodesWithText("Sweet Corn").onFirst().performClick()
        // The opened product page is expected to show "Fresh Sweet Corn".
        compose.onNodeWithText("Fresh Sweet Corn").assertIsDisplayed()
    }

    @Test
    fun currentMonthPicksTheSeasonAndItsHarvests() {
        // Each month number 1 to 12 falls in exactly one of the three seasons.
        val seasons = listOf("Summer Season" to listOf(3, 4, 5), "Rainy Season" to (6..11).toList(), "Cool Season" to listOf(12, 1, 2))
        // For example in month 7 this picks Rainy Season with months 6 to 11.
        val (name, months) = seasons.first { LocalDate.now().monthValue in it.second }
        val farmer = Seed.user("season.farmer@example.com", "Farmer")
        // Okra gets the last month of the current season (11 in that example), Squash the first
        // month of the first other season (3, Summer), so only Okra is a current-season harvest.
        harvest(Seed.product(farmer, "Okra", 30.0), months.last())
        harvest(Seed.product(farmer, "Squash", 40.0), seasons.first { it.first != name }.second.first())
        Seed.signIn("season.farmer@example.com")
        Seed.launch()

        compose.onNodeWithText(name).assertIsDisplayed()
        seasons.filter { it.first != name }.forEach { compose.onNodeWithText(it.first).assertDoesNotExist() }
        // Okra shows twice, once more than Squash, which is left out of the seasonal section.
        compose.onAllNodesWithText("Okra").assertCountEquals(2)
        compose.onAllNodesWithText("Squash").assertCountEquals(1)
    }

    private fun harvest(productId: String, month: Int) {
        // The day is set to 15 before the month so the date exists in every month; the year stays
        // the current one.
        val date = LocalDate.now().withDayOfMonth(15).withMonth(month).atStartOfDay(ZoneId.systemDefault())
        Seed.db.collection("cropListings").document(productId).update("harvestDate", Timestamp(Date.from(date.toInstant())))
    }
}
