/*
 * Drives the buyer's Orders tab end to end. Each test seeds a buyer plus order and donation
 * documents straight into Firestore, signs in, launches the app and taps through the list. order()
 * writes one order whose document id doubles as its orderId, so a test can read its fields back
 * after acting in the UI. The first test checks newest-first ordering across orders and donations,
 * then cancelling, tracking and donation details. The second checks that a delivered order refuses
 * cancellation and keeps its status.
 */
package com.project.webapp

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.google.firebase.Timestamp
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Uid of the buyer seeded in setUp; order() stamps it as buyerId so the orders belong to the
     * user who signs in.
     */
    private lateinit var buyer: String

    @After
    fun tearDown() = Seed.close()

    @Before
    fun setUp() {
        Seed.reset()
        buyer = Seed.user("orders.buyer@test.ph")
    }

    /**
     * Timestamp that many minutes before now; ago(30) subtracts 30 × 60_000 = 1,800,000 ms from
     * the current time.
     */
    private fun ago(minutes: Long) = Timestamp(Date(System.currentTimeMillis() - minutes * 60_000))

    /**
     * Each order has one item at 50.0 × 2, matching totalAmount 100.0; the name also seeds the
     * productId and transactionId.
     */
    private fun order(name: String, status: String, minutesAgo: Long): String {
        val ref = Seed.db.collection("orders").document()
        ref.set(
            mapOf(
                "orderId" to ref.id, "buyerId" to buyer, "sellerId" to "seller1", "transactionId" to "tx-$name",
                "items" to listOf(mapOf("productId" to "p-$name", "name" to name, "price" to 50.0, "quantity" to 2, "unit" to "kg", "imageUrl" to "")),
                "totalAmount" to 100.0, "paymentMethod" to "Cash on Delivery", "deliveryAddress" to "Purok 1, Lagao",
                "status" to status, "paymentStatus" to "Payment Pending", "timestamp" to ago(minutesAgo)
            )
        )
        return ref.id
    }

    private fun field(id: String, name: String) = Seed.db.collection("orders").document(id).get().result.getString(name)

    private fun top(text: String) = compose.onNodeWithText(text).getUnclippedBoundsInRoot().top

    /**
     * Seed.user signs out after seeding, so signing in again must come before launch for the app
     * to open signed in.
     */
    private fun openOrders() {
        Seed.signIn("orders.buyer@test.ph")
        Seed.launch()
        compose.onNodeWithText("Orders").performClick()
    }

    /**
     * The first Cancel Order tap opens the reason prompt on the order's screen; the second, after
     * typing the reason, confirms it.
     */
    private fun cancel(name: String, reason: String) {
        compose.onNodeWithText(name).performClick()
        compose.onNodeWithText("Cancel Order").performClick()
        compose.onNodeWithText("Reason").performTextInput(reason)
        compose.onNodeWithText("Cancel Order").performClick()
    }

    @Test
    fun buyerSeesOpensCancelsAndTracksOrdersAndDonations() {
        val tomato = order("Tomato", "Pending", 30)
        val mango = order("Mango", "Shipped", 5)
        Seed.db.collection("transactions").add(
            mapOf(
                "buyerId" to buyer, "item" to "Rice", "quantity" to 3, "organization" to "Food Bank", "paymentMethod" to "GCash",
                "referenceId" to "REF123", "totalAmount" to 150.0, "timestamp" to ago(10)
            )
        )
        openOrders()
        // Newest first across both kinds: Mango (5 min ago) sits above the Rice donation (10),
        // which sits above Tomato (30).
        assertTrue(top("Mango") < top("Donation: Rice") && top("Donation: Rice") < top("Tomato"))

        cancel("Tomato", "Changed my mind")
        compose.onNodeWithText("Cancelled").assertIsDisplayed()
        assertEquals("Cancelled", field(tomato, "status"))
        assertEquals("Changed my mind", field(tomato, "cancelReason"))

        compose.onNodeWithText("Mango").performClick()
        compose.onNodeWithText("Purok 1, Lagao").assertIsDisplayed()
        compose.onNodeWithText("Track").performClick()
        compose.onNodeWithText("The order is on its way").assertExists()
        // The expected tracking code is TRK plus the last ten characters of the order id,
        // upper-cased; an id ending in ghijklmnop gives TRKGHIJKLMNOP.
        compose.onNodeWithText("TRK${mango.takeLast(10).uppercase()}").assertExists()
        compose.onNodeWithText("Close").performClick()

        compose.onNodeWithText("Donation: Rice").performClick()
        compose.onNodeWithText("REF123").assertIsDisplayed()
        compose.onNodeWithText("Contact Organization").performClick()
        compose.onNodeWithText("Food Bank").assertIsDisplayed()
        compose.onNodeWithText("Org").assertIsDisplayed()
    }

    @Test
    fun deliveredOrderIsNotCancelled() {
        val id = order("Cabbage", "Delivered", 60)
        openOrders()
        cancel("Cabbage", "Too late")
        // Lets the failed cancel finish so the toast exists before it is read.
        compose.waitForIdle()
        assertEquals("Failed to cancel: Order is already delivered", ShadowToast.getTextOfLatestToast())
        assertEquals("Delivered", field(id, "status"))
    }
}
