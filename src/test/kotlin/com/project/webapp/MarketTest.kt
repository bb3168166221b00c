/*
 * Tests the market grid as a buyer: category chips, the min and max price fields and the price
 * sort, then opening a product. Four products with prices 20 to 80 are seeded once per test, and
 * grid() reads which of them are on screen in reading order so each step can be compared with an
 * exact list. The screen is large enough to show the whole grid.
 */
package com.project.webapp

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w900dp-h1200dp")
class MarketTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Every seeded product name; grid() only looks for these.
     */
    private val names = listOf("Rice", "Mango", "Cabbage", "Banana")

    @Before
    fun setUp() {
        Seed.reset()
        val farmer = Seed.user("market.farmer@example.com", "Farmer", firstname = "Pedro", lastname = "Reyes")
        Seed.user("market.buyer@example.com")
        Seed.product(farmer, "Rice", 50.0, category = "Grains")
        Seed.product(farmer, "Mango", 80.0, category = "Fruits")
        Seed.product(farmer, "Cabbage", 30.0)
        Seed.product(farmer, "Banana", 20.0, category = "Fruits")
        Seed.signIn("market.buyer@example.com")
        Seed.launch()
    }

    @After
    fun tearDown() = Seed.close()

    /** The product names in the grid, in reading order. */
    private fun grid(): List<String> {
        compose.waitForIdle()
        // Keeps names that have a node and sorts by y × 10000 + x, so a higher row always sorts
        // first and x breaks ties within a row, provided x stays under 10000.
        return names.filter { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() }
            .sortedBy { compose.onNodeWithText(it).fetchSemanticsNode().positionInRoot.let { p -> p.y * 10000 + p.x } }
    }

    @Test
    fun buyerFiltersSortsAndOpensAProduct() {
        // Expected default order matches ascending price: Banana 20, Cabbage 30, Rice 50, Mango
        // 80.
        assertEquals(listOf("Banana", "Cabbage", "Rice", "Mango"), grid())
        compose.onNodeWithText("Fruits").performClick()
        assertEquals(listOf("Banana", "Mango"), grid())
        compose.onNodeWithText("All").performClick()
        // The range 25 to 60 keeps Cabbage at 30 and Rice at 50.
        compose.onNodeWithText("Min Price").performTextInput("25")
        compose.onNodeWithText("Max Price").performTextInput("60")
        assertEquals(listOf("Cabbage", "Rice"), grid())
        compose.onNodeWithContentDescription("Price: Low to High").performClick()
        assertEquals(listOf("Rice", "Cabbage"), grid())
        compose.onNodeWithText("Rice").performClick()
        // The product page is expected to show the seller's first and last name.
        compose.onNodeWithText("Sold by Pedro Reyes").assertIsDisplayed()
        compose.onNodeWithText("Add to Cart").assertIsDisplayed()
    }

    @Test
    fun filterRules() {
        // Cabbage was seeded without a category yet is expected under Vegetables.
        compose.onNodeWithText("Grains").performClick()
        assertEquals(listOf("Rice"), grid())
        compose.onNodeWithText("Vegetables").performClick()
        assertEquals(listOf("Cabbage"), grid())
        compose.onNodeWithText("All").performClick()
        assertEquals(4, grid().size)
        // Bounds are inclusive; a bound that does not parse leaves that side open.
        compose.onNodeWithText("Min Price").performTextInput("30")
        compose.onNodeWithText("Max Price").performTextInput("abc")
        // Min 30 keeps Cabbage at exactly 30, and the unparsed max lets Mango at 80 through.
        assertEquals(listOf("Cabbage", "Rice", "Mango"), grid())
        compose.onNodeWithText("30").performTextReplacement("x")
        compose.onNodeWithText("abc").performTextReplacement("50")
        // Min "x" leaves the low side open, max 50 keeps Rice at exactly 50 and drops Mango.
        assertEquals(listOf("Banana", "Cabbage", "Rice"), grid())
        compose.onNodeWithContentDescription("Price: Low to High").performClick()
        assertEquals(listOf("Rice", "Cabbage", "Banana"), grid())
        compose.onNodeWithContentDescription("Price: High to Low").performClick()
        assertEquals(listOf("Banana", "Cabbage", "Rice"), grid())
    }
}
