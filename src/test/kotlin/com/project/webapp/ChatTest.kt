/*
 * Checks that two users of one transaction, each opening the chat from their own notification,
 * land in a single shared room and see its messages in order. The room document is seeded under
 * the id the chat screen is expected to derive, and a notification is added for each side. The
 * test then alternates sign-ins, launching a fresh activity each time and closing it with use.
 * Final counts show that neither an empty message nor a second room was created.
 */
package com.project.webapp

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.google.firebase.Timestamp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = Seed.close()

    @Before
    fun setUp() = Seed.reset()

    /**
     * Signs out before signing in so each call really switches user, then opens the chat from the
     * notification with the given title; the scenario is returned so callers close it with use.
     */
    private fun openChat(email: String, notification: String) = Seed.run {
        auth.signOut()
        signIn(email)
        launch().also {
            compose.onNodeWithText("Notifications").performClick()
            compose.onNodeWithContentDescription("Chat about $notification").performClick()
        }
    }

    private fun send(text: String) {
        compose.onNodeWithText("Type a message...").performTextInput(text)
        compose.onNodeWithContentDescription("Send").performClick()
    }

    private fun bounds(text: String) = compose.onNodeWithText(text).getUnclippedBoundsInRoot()

    /** Asserts both messages, oldest first, the signed-in user's on the right. */
    private fun assertBoth(own: String, other: String) {
        // Order is always checked on the two fixed texts; own and other only decide which one is
        // expected further right.
        val (first, second) = bounds("Hi Ben") to bounds("Hello Ana")
        assertTrue(first.top < second.top)
        assertTrue(bounds(own).left > bounds(other).left)
    }

    @Test
    fun twoUsersExchangeMessagesInTheirRoom() {
        val ana = Seed.user("chat.ana@test.ph", firstname = "Ana")
        val ben = Seed.user("chat.ben@test.ph", "Farmer", firstname = "Ben")
        // Room id is the transaction prefix plus both uids sorted and joined by underscores, so
        // uids b1 and a2 would give transaction_tx1_a2_b1 whoever opens it.
        val room = "transaction_tx1_" + listOf(ana, ben).sorted().joinToString("_")
        Seed.db.collection("chats").document(room)
            .set(mapOf("type" to "transaction", "title" to "Tomato order", "participants" to listOf(ana, ben).sorted(), "transactionId" to "tx1"))
        val messages = Seed.db.collection("chats").document(room).collection("messages")
        // Each user gets a notification titled "Sale tx1" naming the other party: ana as buyer
        // with sellerId, ben as seller with buyerId.
        listOf(ana to mapOf("sellerId" to ben, "type" to "purchase_confirmed"), ben to mapOf("buyerId" to ana, "type" to "product_sold")).forEach { (uid, extra) ->
            Seed.db.collection("notifications")
                .add(mapOf("userId" to uid, "title" to "Sale tx1", "transactionId" to "tx1", "timestamp" to Timestamp.now()) + extra)
        }

        openChat("chat.ana@test.ph", "Sale tx1").use {
            compose.onNodeWithText("Tomato order").assertIsDisplayed()
            send("Hi Ben")
            compose.onNodeWithText("Hi Ben").assertIsDisplayed()
        }
        openChat("chat.ben@test.ph", "Sale tx1").use {
            // Send with an empty field must not add a message, so the count stays at Ana's one.
            compose.onNodeWithContentDescription("Send").performClick()
            assertEquals(1, messages.get().result.size())
            send("Hello Ana")
            assertBoth(own = "Hello Ana", other = "Hi Ben")
            // Ben sees Ana's full name; no lastname is passed to Seed.user, and EditProfileTest
            // expects Cruz for such a user.
            compose.onNodeWithText("Ana Cruz").assertIsDisplayed()
        }
        openChat("chat.ana@test.ph", "Sale tx1").use { assertBoth(own = "Hi Ben", other = "Hello Ana") }
        // All three openings reused the seeded room rather than creating another.
        assertEquals(1, Seed.db.collection("chats").get().result.size())
    }
}
