/*
 * Tests the notifications screen for one user: filtering by userId, newest-first order, relative
 * times, deletion, order details and the chat each notification opens. Notifications are written
 * straight to Firestore with timestamps set minutes in the past, and the user signs in only once
 * they exist. relativeTimeString is also checked directly at each unit boundary.
 */
package com.project.webapp

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.google.firebase.Timestamp
import com.project.webapp.components.relativeTimeString
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class NotificationsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var ana: String

    @After
    fun tearDown() = Seed.close()

    @Before
    fun setUp() {
        Seed.reset()
        ana = Seed.user("notify.ana@test.ph")
    }

    /**
     * Timestamp the given number of minutes before now; two days is 2 × 24 × 60 = 2880 minutes.
     */
    private fun ago(minutes: Long) = Timestamp(Date(System.currentTimeMillis() - minutes * 60_000))

    /**
     * Adds a notification for ana; the extra pairs override any base field with the same key.
     */
    private fun notify(type: String, title: String, minutesAgo: Long, vararg extra: Pair<String, Any>) {
        Seed.db.collection("notifications").add(
            mapOf("userId" to ana, "type" to type, "title" to title, "message" to "About $title", "timestamp" to ago(minutesAgo)) + extra
        )
    }

    private fun count(collection: String) = Seed.db.collection(collection).get().result.size()

    /**
     * Top edge of the node in root coordinates, used to compare vertical order.
     */
    private fun top(text: String) = compose.onNodeWithText(text).getUnclippedBoundsInRoot().top

    private fun openNotifications() {
        Seed.signIn("notify.ana@test.ph")
        Seed.launch()
        compose.onNodeWithText("Notifications").performClick()
    }

    @Test
    fun userSeesDeletesAndOpensNotifications() {
        // The notification claims Shipped, while the orders document o1 seeded below says
        // Cancelled.
        notify("purchase_confirmed", "Order confirmed", 0, "orderId" to "o1", "sellerId" to "ben", "transactionId" to "tx1",
            "totalAmount" to 120.0, "orderStatus" to "Shipped", "paymentStatus" to "Payment Received")
        notify("donation_made", "Donation made", 5, "organizationName" to "Food Bank")
        notify("product_sold", "Product sold", 180, "buyerId" to "cy", "transactionId" to "tx2")
        notify("product_donated", "Product donated", 2 * 24 * 60, "buyerId" to "cy", "organizationName" to "Food Bank")
        Seed.db.collection("orders").document("o1").set(mapOf("status" to "Cancelled", "paymentStatus" to "Payment Received"))
        // Its userId is not ana's, so it must never be listed.
        Seed.db.collection("notifications").document("other").set(mapOf("userId" to "someone", "title" to "Not mine", "timestamp" to ago(1)))
        openNotifications()

        compose.onNodeWithText("Not mine").assertDoesNotExist()
        // Titles must appear newest first, their ages being 0, 5, 180 and 2880 minutes.
        assertTrue(listOf("Order confirmed", "Donation made", "Product sold", "Product donated").map(::top).zipWithNext().all { (a, b) -> a < b })
        // 180 minutes shows as 3h and 2880 as 2d.
        listOf("just now", "5m ago", "3h ago", "2d ago").forEach { compose.onNodeWithText(it).assertIsDisplayed() }

        compose.onNodeWithContentDescription("Delete Product donated").performClick()
        compose.onNodeWithText("Product donated").assertDoesNotExist()
        // Five documents were added, four for ana and one for someone else; deleting one leaves 4.
        assertEquals(4, count("notifications"))

        compose.onNodeWithText("Order confirmed").performClick()
        compose.onNodeWithText("₱120.00").assertIsDisplayed()
        // The expected Cancelled comes from the orders document, not the notification's Shipped.
        compose.onAllNodesWithText("Cancelled").assertCountEquals(2)
        compose.onAllNodesWithText("Payment Received").assertCountEquals(2)
        compose.onNodeWithText("Order Status").assertExists()
    }

    @Test
    fun relativeTimeCoversItsRanges() {
        // At the boundaries 59 minutes still shows minutes, 60 becomes 1h, 23 × 60 gives 23h and
        // 24 × 60 gives 1d.
        val cases = mapOf(0L to "just now", 1L to "1m ago", 59L to "59m ago", 60L to "1h ago", 23 * 60L to "23h ago", 24 * 60L to "1d ago")
        cases.forEach { (minutes, text) -> assertEquals(text, relativeTimeString(ago(minutes))) }
        // A null timestamp yields an empty string.
        assertEquals("", relativeTimeString(null))
    }

    @Test
    fun sameChatPartiesOpenTheSameRoom() {
        // Two notifications carry a transactionId, one lacks it and one is a donation, so each
        // kind of chat opening is covered.
        notify("purchase_confirmed", "Order confirmed", 1, "sellerId" to "ben", "transactionId" to "tx1")
        notify("product_sold", "Product sold", 2, "buyerId" to "cy", "transactionId" to "tx2")
        notify("product_sold", "No transaction", 3, "buyerId" to "cy")
        notify("donation_made", "Donation made", 4, "organizationName" to "Food Bank")
        openNotifications()

        compose.onNodeWithContentDescription("Chat about No transaction").performClick()
        compose.onNodeWithText("No transaction").assertIsDisplayed()
        compose.onNodeWithContentDescription("Chat about Order confirmed").performClick()
        compose.onNodeWithText("Order Chat").assertIsDisplayed()
        compose.onNodeWithText("Type a message...").performTextInput("Hello seller")
        compose.onNodeWithContentDescription("Send").performClick()
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithContentDescription("Chat about Order confirmed").performClick()
        compose.onNodeWithText("Hello seller").assertIsDisplayed()
        // Reopening from the same notification finds the room holding the sent message, and only
        // one chats document exists at that point.
        assertEquals(1, count("chats"))

        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithContentDescription("Chat about Product sold").performClick()
        compose.onNodeWithText("Order Chat").assertIsDisplayed()
        // tx2 has another party, so it opens a different room with the same Order Chat title but
        // without the message.
        compose.onNodeWithText("Hello seller").assertDoesNotExist()
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithContentDescription("Chat about Donation made").performClick()
        // A donation notification opens a chat that shows the organization name and the Org label.
        compose.onNodeWithText("Food Bank").assertIsDisplayed()
        compose.onNodeWithText("Org").assertIsDisplayed()
        assertEquals(3, count("chats"))
    }
}
