/*
 * Checks the profile screen in two roles. A farmer viewing their own profile can post and delete
 * an update, open statistics counted from their listings and orders, and jump to the Orders and
 * Market tabs. A buyer who reaches a farmer's profile from a product sees it read-only, with the
 * posts but none of the owner's controls. Data goes straight into Firestore before launch, and
 * post writes are checked back there.
 */
package com.project.webapp

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.google.firebase.Timestamp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = Seed.reset()

    @After
    fun tearDown() = Seed.close()

    @Test
    fun farmerPostsAndDeletesAnUpdateSeesStatisticsAndLeavesForOrdersAndMarket() {
        val farmer = Seed.user("farmer@profile.test", "Farmer", firstname = "Pedro")
        Seed.product(farmer, "Tomato", 50.0)
        // A bare order with only sellerId and status, enough for the statistics to count it.
        Seed.db.collection("orders").add(mapOf("sellerId" to farmer, "status" to "Pending"))
        Seed.signIn("farmer@profile.test")
        Seed.launch()
        compose.onNodeWithText("Profile").performClick()
        compose.onNodeWithText("Pedro").assertIsDisplayed()

        // Post stays disabled until the update field has text.
        compose.onNodeWithText("Post").assertIsNotEnabled()
        compose.onNodeWithText("Share an update about your farm...").performTextInput("Mangoes next week")
        compose.onNodeWithText("Post").performClick()
        compose.onNodeWithText("Mangoes next week").performScrollTo().assertIsDisplayed()
        // single() also fails if the post was stored more than once.
        assertEquals(farmer, Seed.db.collection("posts").get().result.single().getString("userId"))
        compose.onNodeWithContentDescription("More Options").performClick()
        compose.onNodeWithText("Delete").performClick()
        compose.onNodeWithText("Mangoes next week").assertDoesNotExist()
        assertTrue(Seed.db.collection("posts").get().result.isEmpty)

        compose.onNodeWithText("Statistics").performScrollTo().performClick()
        compose.onNodeWithText("Show Farmer Statistics").performScrollTo().performClick()
        // One seeded listing and one order with this farmer as seller give counts of 1 and 1.
        compose.onNodeWithText("Products: 1").performScrollTo().assertIsDisplayed()
        compose.onNodeWithText("Orders: 1").assertIsDisplayed()

        compose.onNodeWithText("View your order here").performScrollTo().performClick()
        // The shortcut is expected to switch the bottom tab, not open a separate screen.
        compose.onNodeWithText("Orders").assertIsSelected()
        compose.onNodeWithText("Profile").performClick()
        compose.onNodeWithText("Browse Products").performScrollTo().performClick()
        compose.onNodeWithText("Market").assertIsSelected()
    }

    @Test
    fun buyerSeesFarmerProfileFromProductViewOnly() {
        val farmer = Seed.user("pedro@profile.test", "Farmer", firstname = "Pedro", lastname = "Reyes")
        Seed.product(farmer, "Tomato", 50.0)
        Seed.db.collection("posts").add(mapOf("userId" to farmer, "text" to "Fresh tomatoes", "timestamp" to Timestamp.now()))
        Seed.user("buyer@profile.test")
        Seed.signIn("buyer@profile.test")
        Seed.launch()
        compose.onNodeWithText("Market").performClick()
        compose.onNodeWithText("Tomato").performClick()
        // The farmer's full name is part of a longer label on the product screen, so substring
        // matching is needed.
        compose.onNodeWithText("Pedro Reyes", substring = true).performClick()

        compose.onNodeWithText("View Only").assertIsDisplayed()
        compose.onNodeWithText("Fresh tomatoes").performScrollTo().assertIsDisplayed()
        // Editing, posting, the order shortcut, logout and the post menu all belong only to the
        // owner's own view.
        listOf("Edit Profile", "Share an update about your farm...", "View your order here", "Logout")
            .forEach { compose.onNodeWithText(it).assertDoesNotExist() }
        compose.onNodeWithContentDescription("More Options").assertDoesNotExist()
    }
}
