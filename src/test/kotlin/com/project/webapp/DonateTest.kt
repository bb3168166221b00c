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
        pedro = Seed.user("donate.pedro@farm.ph", "Farmer", firstname = "Pedro")
        maria = Seed.user("donate.maria@farm.ph", "Farmer", firstname = "Maria")
        buyer = Seed.user("donate.buyer@farm.ph")
        tomato = Seed.product(pedro, "Tomato", 50.0, amount = 10.0)
        rice = Seed.product(maria, "Rice", 40.0, amount = 5.0)
        Seed.cart(buyer, tomato, 2)
        Seed.cart(buyer, rice, 3)
        Seed.signIn("donate.buyer@farm.ph")
        Seed.launch()
        compose.onNodeWithText("Cart").performClick()
        compose.onNodeWithText("Donate").performClick()
    }

    private fun docs(collection: String) = Seed.db.collection(collection).get().result.documents

    private fun amount(productId: String) = Seed.db.collection("cropListings").document(productId).get().result.getDouble("amount")

    private fun donate() = compose.onNodeWithText("Donate Now").performScrollTo().performClick()

    @Test
    fun donatingRecordsTheItemsForTheOrganization() {
        compose.onNodeWithText("Children's Shelter").performScrollTo().performClick()
        donate()
        compose.waitForIdle()

        compose.onNodeWithText("Donate Now").assertDoesNotExist()
        compose.onNodeWithText("Donation: Tomato").assertIsDisplayed()
        val transactions = docs("transactions")
        assertEquals(setOf("Tomato" to 2L, "Rice" to 3L), transactions.map { it.getString("item") to it.getLong("quantity") }.toSet())
        transactions.forEach {
            assertEquals(buyer, it.getString("buyerId"))
            assertEquals("Children's Shelter", it.getString("organization"))
        }
        assertEquals(8.0, amount(tomato))
        assertEquals(2.0, amount(rice))
        assertEquals(
            setOf(Triple(buyer, "donation_made", null), Triple(pedro, "product_donated", tomato), Triple(maria, "product_donated", rice)),
            docs("notifications").map { Triple(it.getString("userId"), it.getString("type"), it.getString("productId")) }.toSet()
        )
        assertEquals(setOf("Children's Shelter"), docs("notifications").map { it.getString("organizationName") }.toSet())
        assertEquals(0, Seed.db.collection("carts").document(buyer).collection("items").get().result.size())
    }

    @Test
    fun refusalsShowTheirMessageAndWriteNothing() {
        donate()
        compose.onNodeWithText("Please choose an organization.").assertExists()

        listOf(tomato, rice).forEach { Seed.db.collection("carts").document(buyer).collection("items").document(it).delete() }
        compose.onNodeWithText("Community Food Bank").performScrollTo().performClick()
        donate()
        compose.onNodeWithText("There is nothing to donate.").assertExists()

        assertEquals(0, docs("transactions").size + docs("notifications").size)
        assertEquals(10.0, amount(tomato))
    }
}
