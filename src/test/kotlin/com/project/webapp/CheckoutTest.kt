/*
 * Exercises cash-on-delivery checkout for a cart holding products from two sellers, built by
 * Seed.twoSellerCart and reached through Cart, Checkout and the Cash on Delivery option. The
 * success path expects one order per seller sharing one transactionId, stock lowered by the cart
 * quantities, the cart emptied and a notification for every party. The refusal path edits
 * Firestore under the open screen to trigger each error in turn, then checks that nothing was
 * written or deducted.
 */
package com.project.webapp

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var shop: Seed.TwoSellerCart

    @After
    fun tearDown() = Seed.close()

    @Before
    fun setUp() {
        Seed.reset()
        shop = Seed.twoSellerCart("cod")
        Seed.launch()
        compose.onNodeWithText("Cart").performClick()
        compose.onNodeWithText("Checkout").performClick()
        compose.onNodeWithText("Cash on Delivery").performScrollTo().performClick()
    }

    /**
     * Number of items left in the buyer's cart subcollection.
     */
    private fun cart() = Seed.db.collection("carts").document(shop.buyer).collection("items").get().result.size()

    @Test
    fun cashOnDeliveryMakesAnOrderPerSeller() {
        compose.onNodeWithText("Pay with Cash on Delivery").performScrollTo().performClick()
        // Lets the order writes and the navigation settle before anything is asserted.
        compose.waitForIdle()

        compose.onNodeWithText("Pay with Cash on Delivery").assertDoesNotExist()
        compose.onNodeWithText("My Orders").assertIsDisplayed()
        compose.onNodeWithText("Tomato").assertIsDisplayed()
        compose.onNodeWithText("Rice").assertIsDisplayed()
        val orders = Seed.docs("orders")
        assertEquals(setOf(shop.pedro, shop.maria), orders.map { it.getString("sellerId") }.toSet())
        orders.forEach {
            assertEquals(shop.buyer, it.getString("buyerId"))
            assertEquals("Cash on Delivery", it.getString("paymentMethod"))
            assertEquals("Purok 1, Lagao", it.getString("deliveryAddress"))
        }
        // Both sellers' orders carry the same transactionId, one per checkout.
        assertEquals(1, orders.map { it.getString("transactionId") }.toSet().size)
        // Stock drops by the cart quantities: tomato 10 − 2 = 8, rice 5 − 3 = 2, the starting and
        // cart values that GcashTest and DonateTest also show.
        assertEquals(8.0, Seed.amount(shop.tomato))
        assertEquals(2.0, Seed.amount(shop.rice))
        assertEquals(0, cart())
        // Each seller gets product_sold and the buyer one purchase_confirmed; comparing sets
        // ignores their order.
        val notes = Seed.docs("notifications").map { it.getString("userId") to it.getString("type") }
        assertEquals(
            setOf(shop.pedro to "product_sold", shop.maria to "product_sold", shop.buyer to "purchase_confirmed"),
            notes.toSet()
        )
    }

    @Test
    fun refusalsShowTheErrorAndWriteNothing() {
        // Each refusal shows a dialog that must be dismissed with OK before the next attempt.
        fun refused(message: String) {
            compose.onNodeWithText("Pay with Cash on Delivery").performScrollTo().performClick()
            compose.onNodeWithText(message).assertExists()
            compose.onNodeWithText("OK").performClick()
        }
        compose.onNodeWithText("Delivery Address").performTextClearance()
        refused("Please enter a delivery address.")
        compose.onNodeWithText("Delivery Address").performTextInput("Purok 2, Lagao")
        // Rice stock is cut to 1.0 under the open screen, below the 3 in the cart, so the check
        // must read current stock rather than what the screen loaded.
        Seed.db.collection("cropListings").document(shop.rice).update("amount", 1.0)
        refused("Only 1.0 kg of Rice left.")
        // With the listing gone the unavailable message is expected instead.
        Seed.db.collection("cropListings").document(shop.rice).delete()
        refused("Rice is no longer available.")

        // After three refusals no order or notification exists, tomato keeps its 10 and both cart
        // items remain.
        assertEquals(0, Seed.docs("orders").size + Seed.docs("notifications").size)
        assertEquals(10.0, Seed.amount(shop.tomato))
        assertEquals(2, cart())
    }
}
