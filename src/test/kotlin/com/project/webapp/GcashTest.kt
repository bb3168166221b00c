/*
 * Tests paying one seller's share of a two-seller cart with GCash on a phone-sized screen.
 * GCashService's paying flag decides the payment answer: false must leave the error with the QR
 * code and write nothing, true must record that seller's order. Only the paid seller's stock and
 * cart item are touched, and the other seller's item stays in the cart.
 */
package com.project.webapp

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import gcash.GCashService
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The GCash screen does not scroll: a phone-sized screen shows its buttons. */
@Config(qualifiers = "w360dp-h780dp")
@RunWith(RobolectricTestRunner::class)
class GcashTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var shop: Seed.TwoSellerCart

    @After
    fun tearDown() = Seed.close()

    @Before
    fun setUp() {
        Seed.reset()
        // Reset here because paidAnswerRecordsTheSellersOrder sets it to true, and that value must
        // not reach another test.
        GCashService.setPaying(false)
        shop = Seed.twoSellerCart("gcash")
    }

    /**
     * Pays only the Pedro share through its per-seller button, then sends the payment and waits
     * for the result.
     */
    private fun payPedro() {
        Seed.launch()
        compose.onNodeWithText("Cart").performClick()
        compose.onNodeWithText("Checkout").performClick()
        compose.onNodeWithText("Pay Pedro Cruz with GCash").performScrollTo().performClick()
        compose.onNodeWithText("Pay with GCash").performClick()
        compose.waitForIdle()
    }

    /**
     * Ids of the cart items still present.
     */
    private fun cart() = Seed.db.collection("carts").document(shop.buyer).collection("items").get().result.documents.map { it.id }

    @Test
    fun unpaidAnswerShowsTheFailureAndWritesNothing() {
        payPedro()

        // With paying off the screen stays on the QR code with the error; Cancel must return to
        // order confirmation.
        compose.onNodeWithText("Error: Payment not completed").assertExists()
        compose.onNodeWithContentDescription("GCash QR Code").assertIsDisplayed()
        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("Order Confirmation").assertExists()
        assertEquals(0, Seed.docs("orders").size + Seed.docs("notifications").size)
        assertEquals(10.0, Seed.amount(shop.tomato))
        assertEquals(setOf(shop.tomato, shop.rice), cart().toSet())
    }

    @Test
    fun paidAnswerRecordsTheSellersOrder() {
        GCashService.setPaying(true)
        payPedro()

        compose.onNodeWithText("Pay with GCash").assertDoesNotExist()
        compose.onNodeWithText("My Orders").assertIsDisplayed()
        val order = Seed.docs("orders").single()
        assertEquals(shop.pedro, order.getString("sellerId"))
        assertEquals("GCash", order.getString("paymentMethod"))
        assertEquals("Payment Received", order.getString("paymentStatus"))
        assertEquals("Purok 1, Lagao", order.getString("deliveryAddress"))
        assertEquals(8.0, Seed.amount(shop.tomato))
        // Only the paid seller's stock drops: tomato 10 − 2 = 8 while rice keeps 5.
        assertEquals(5.0, Seed.amount(shop.rice))
        assertEquals(
            setOf(shop.pedro to "product_sold", shop.buyer to "purchase_confirmed"),
            Seed.docs("notifications").map { it.getString("userId") to it.getString("type") }.toSet()
        )
        // Only the unpaid seller's item remains in the cart.
        assertEquals(listOf(shop.rice), cart())
    }
}
