/*
 * Tests donating a two-seller cart to an organization, reached through Cart and then Donate after
 * Seed.twoSellerCart builds the data. A successful donation must write one transaction per cart
 * line, deduct stock, empty the cart and notify the buyer and each seller with the organization's
 * name. The refusal test checks the missing-organization and empty-cart messages and that nothing
 * was recorded.
 */
package com.project.webapp

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DonateTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var shop: Seed.TwoSellerCart

    @After
    fun tearDown() = Seed.close()

    @Before
    fun setUp() {
        Seed.reset()
        shop = Seed.twoSellerCart("donate")
        Seed.launch()
        compose.onNodeWithText("Cart").performClick()
        compose.onNodeWithText("Donate").performClick()
    }

    /**
     * Donate Now sits below the list, so it is scrolled into view before the click.
     */
    private fun donate() = compose.onNodeWithText("Donate Now").performScrollTo().performClick()

    @Test
    fun donatingRecordsTheItemsForTheOrganization() {
        compose.onNodeWithText("Children's Shelter").performScrollTo().performClick()
        donate()
        compose.waitForIdle()

        compose.onNodeWithText("Donate Now").assertDoesNotExist()
        compose.onNodeWithText("Donation: Tomato").assertIsDisplayed()
        val transactions = Seed.docs("transactions")
        // One transaction per cart line, with quantities 2 and 3 read back as longs.
        assertEquals(setOf("Tomato" to 2L, "Rice" to 3L), transactions.map { it.getString("item") to it.getLong("quantity") }.toSet())
        transactions.forEach {
            assertEquals(shop.buyer, it.getString("buyerId"))
            assertEquals("Children's Shelter", it.getString("organization"))
        }
        // Donating deducts stock as a sale does: 10 − 2 = 8 and 5 − 3 = 2.
        assertEquals(8.0, Seed.amount(shop.tomato))
        assertEquals(2.0, Seed.amount(shop.rice))
        // The buyer's donation_made note carries no productId, while each seller's product_donated
        // note names that seller's own product.
        assertEquals(
            setOf(
                Triple(shop.buyer, "donation_made", null),
                Triple(shop.pedro, "product_donated", shop.tomato),
                Triple(shop.maria, "product_donated", shop.rice)
            ),
            Seed.docs("notifications").map { Triple(it.getString("userId"), it.getString("type"), it.getString("productId")) }.toSet()
        )
        // Every notification carries the chosen organization's name.
        assertEquals(setOf("Children's Shelter"), Seed.docs("notifications").map { it.getString("organizationName") }.toSet())
        assertEquals(0, Seed.db.collection("carts").document(shop.buyer).collection("items").get().result.size())
    }

    @Test
    fun refusalsShowTheirMessageAndWriteNothing() {
        // With no organization chosen this message is expected before the cart is looked at.
        donate()
        compose.onNodeWithText("Please choose an organization.").assertExists()

        // Deleting both cart items from under the screen makes the next attempt hit the empty-cart
        // rule.
        listOf(shop.tomato, shop.rice).forEach { Seed.db.collection("carts").document(shop.buyer).collection("items").document(it).delete() }
        compose.onNodeWithText("Community Food Bank").performScrollTo().performClick()
        donate()
        compose.onNodeWithText("There is nothing to donate.").assertExists()

        assertEquals(0, Seed.docs("transactions").size + Seed.docs("notifications").size)
        assertEquals(10.0, Seed.amount(shop.tomato))
    }
}
