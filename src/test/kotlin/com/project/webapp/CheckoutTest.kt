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

    private lateinit var buyer: String
    private lateinit var pedro: String
    private lateinit var maria: String
    private lateinit var tomato: String
    private lateinit var rice: String

    @After
    fun tearDown() = Seed.close()

    @Before
    fun setUp() {
        Seed.reset()
        pedro = Seed.user("cod.pedro@farm.ph", "Farmer", firstname = "Pedro")
        maria = Seed.user("cod.maria@farm.ph", "Farmer", firstname = "Maria")
        buyer = Seed.user("cod.buyer@farm.ph")
        tomato = Seed.product(pedro, "Tomato", 50.0, amount = 10.0)
        rice = Seed.product(maria, "Rice", 40.0, amount = 5.0)
        Seed.cart(buyer, tomato, 2)
        Seed.cart(buyer, rice, 3)
        Seed.signIn("cod.buyer@farm.ph")
        Seed.launch()
        compose.onNodeWithText("Cart").performClick()
        compose.onNodeWithText("Checkout").performClick()
        compose.onNodeWithText("Cash on Delivery").performScrollTo().performClick()
    }

    private fun amount(productId: String) = Seed.db.collection("cropListings").document(productId).get().result.getDouble("amount")

    private fun docs(collection: String) = Seed.db.collection(collection).get().result.documents

    private fun cart() = Seed.db.collection("carts").document(buyer).collection("items").get().result.size()

    @Test
    fun cashOnDeliveryMakesAnOrderPerSeller() {
        compose.onNodeWithText("Pay with Cash on Delivery").performScrollTo().performClick()
        compose.waitForIdle()

        compose.onNodeWithText("Pay with Cash on Delivery").assertDoesNotExist()
        compose.onNodeWithText("My Orders").assertIsDisplayed()
        compose.onNodeWithText("Tomato").assertIsDisplayed()
        compose.onNodeWithText("Rice").assertIsDisplayed()
        val orders = docs("orders")
        assertEquals(setOf(pedro, maria), orders.map { it.getString("sellerId") }.toSet())
        orders.forEach {
            assertEquals(buyer, it.getString("buyerId"))
            assertEquals("Cash on Delivery", it.getString("paymentMethod"))
            assertEquals("Purok 1, Lagao", it.getString("deliveryAddress"))
        }
        assertEquals(1, orders.map { it.getString("transactionId") }.toSet().size)
        assertEquals(8.0, amount(tomato))
        assertEquals(2.0, amount(rice))
        assertEquals(0, cart())
        val notes = docs("notifications").map { it.getString("userId") to it.getString("type") }
        assertEquals(
            setOf(pedro to "product_sold", maria to "product_sold", buyer to "purchase_confirmed"),
            notes.toSet()
        )
    }

    @Test
    fun refusalsShowTheErrorAndWriteNothing() {
        fun refused(message: String) {
            compose.onNodeWithText("Pay with Cash on Delivery").performScrollTo().performClick()
            compose.onNodeWithText(message).assertExists()
            compose.onNodeWithText("OK").performClick()
        }
        compose.onNodeWithText("Delivery Address").performTextClearance()
        refused("Please enter a delivery address.")
        compose.onNodeWithText("Delivery Address").performTextInput("Purok 2, Lagao")
        Seed.db.collection("cropListings").document(rice).update("amount", 1.0)
        refused("Only 1.0 kg of Rice left.")
        Seed.db.collection("cropListings").document(rice).delete()
        refused("Rice is no longer available.")

        assertEquals(0, docs("orders").size + docs("notifications").size)
        assertEquals(10.0, amount(tomato))
        assertEquals(2, cart())
    }
}
