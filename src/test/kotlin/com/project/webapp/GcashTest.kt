package com.project.webapp

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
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

    private lateinit var buyer: String
    private lateinit var pedro: String
    private lateinit var tomato: String
    private lateinit var rice: String

    @After
    fun tearDown() = Seed.close()

    @Before
    fun setUp() {
        Seed.reset()
        GCashService.setPaying(false)
        pedro = Seed.user("gcash.pedro@farm.ph", "Farmer", firstname = "Pedro")
        val maria = Seed.user("gcash.maria@farm.ph", "Farmer", firstname = "Maria")
        buyer = Seed.user("gcash.buyer@farm.ph")
        tomato = Seed.product(pedro, "Tomato", 50.0, amount = 10.0)
        rice = Seed.product(maria, "Rice", 40.0, amount = 5.0)
        Seed.cart(buyer, tomato, 2)
        Seed.cart(buyer, rice, 3)
        Seed.signIn("gcash.buyer@farm.ph")
    }

    private fun payPedro() {
        Seed.launch()
        compose.onNodeWithText("Cart").performClick()
        compose.onNodeWithText("Checkout").performClick()
        compose.onNodeWithText("Pay Pedro Cruz with GCash").performScrollTo().performClick()
        compose.onNodeWithText("Pay with GCash").performClick()
        compose.waitForIdle()
    }

    private fun docs(collection: String) = Seed.db.collection(collection).get().result.documents

    private fun amount(productId: String) = Seed.db.collection("cropListings").document(productId).get().result.getDouble("amount")

    private fun cart() = Seed.db.collection("carts").document(buyer).collection("items").get().result.documents.map { it.id }

    @Test
    fun unpaidAnswerShowsTheFailureAndWritesNothing() {
        payPedro()

        compose.onNodeWithText("Error: Payment not completed").assertExists()
        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("Order Confirmation").assertExists()
        assertEquals(0, docs("orders").size + docs("notifications").size)
        assertEquals(10.0, amount(tomato))
        assertEquals(setOf(tomato, rice), cart().toSet())
    }

    @Test
    fun paidAnswerRecordsTheSellersOrder() {
        GCashService.setPaying(true)
        payPedro()

        compose.onNodeWithText("Pay with GCash").assertDoesNotExist()
        compose.onNodeWithText("My Orders").assertIsDisplayed()
        val order = docs("orders").single()
        assertEquals(pedro, order.getString("sellerId"))
        assertEquals("GCash", order.getString("paymentMethod"))
        assertEquals("Payment Received", order.getString("paymentStatus"))
        assertEquals("Purok 1, Lagao", order.getString("deliveryAddress"))
        assertEquals(8.0, amount(tomato))
        assertEquals(5.0, amount(rice))
        assertEquals(
            setOf(pedro to "product_sold", buyer to "purchase_confirmed"),
            docs("notifications").map { it.getString("userId") to it.getString("type") }.toSet()
        )
        assertEquals(listOf(rice), cart())
    }
}
