/*
 * Covers the product detail screen reached from the Market tab, for a buyer and for the owning
 * farmer. setUp seeds one farmer with Rice (₱50, Grains) and Mango (₱80, Fruits), plus a buyer.
 * start() signs one of them in and opens Market. The tests cover cart totals, two rounds of
 * editing, the media permission request on current and older Android versions, and refusals for a
 * vanished product and an inverted price range. They check Firestore afterwards where the UI alone
 * can't show what was stored.
 */
package com.project.webapp

import android.os.Build
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class ProductDetailsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Uids and listing ids filled in setUp and read back when checking the stored listing.
     */
    private lateinit var farmer: String
    private lateinit var rice: String
    private lateinit var mango: String

    @Before
    fun setUp() {
        Seed.reset()
        farmer = Seed.user("details.farmer@example.com", "Farmer")
        Seed.user("details.buyer@example.com")
        rice = Seed.product(farmer, "Rice", 50.0, category = "Grains")
        mango = Seed.product(farmer, "Mango", 80.0, category = "Fruits")
    }

    @After
    fun tearDown() = Seed.close()

    /**
     * Returns the scenario so a test can reach the live activity, as the permission test does.
     */
    private fun start(email: String): ActivityScenario<MainActivity> {
        Seed.signIn(email)
        return Seed.launch().also { compose.onNodeWithText("Market").performClick() }
    }

    @Test
    fun buyerFillsTheCart() {
        start("details.buyer@example.com")
        compose.onNodeWithText("Rice").performClick()
        // Raises Rice from 1 to 2 before adding, which the totals below rely on.
        compose.onNodeWithContentDescription("Increase quantity").performScrollTo().performClick()
        compose.onNodeWithText("Add to Cart").performScrollTo().performClick()
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithText("Mango").performClick()
        compose.onNodeWithText("Add to Cart").performScrollTo().performClick()
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithText("Cart").performClick()
        // Rice 2 × ₱50 + Mango 1 × ₱80 = ₱180; one more Mango makes ₱260, and removing Rice leaves
        // 2 × ₱80 = ₱160.
        compose.onNodeWithText("Total: ₱180.00").assertExists()
        compose.onNodeWithContentDescription("Increase Mango").performClick()
        compose.onNodeWithText("Total: ₱260.00").assertExists()
        // Both cart rows carry a Remove from Cart button, so the sibling text picks the one in the
        // Rice row.
        compose.onNode(hasContentDescription("Remove from Cart") and hasAnySibling(hasText("Rice"))).performClick()
        compose.onNodeWithText("Total: ₱160.00").assertExists()
        compose.onNodeWithText("Rice").assertDoesNotExist()
    }

    @Test
    fun ownerEditsDescriptionThenNameAndPrice() {
        start("details.farmer@example.com")
        compose.onNodeWithText("Rice").performClick()
        compose.onNodeWithText("Edit Product").performClick()
        // The description field is found by its current text, which Seed.product sets to "Fresh "
        // plus the name.
        compose.onNodeWithText("Fresh Rice").performTextReplacement("Sticky rice")
        compose.onNodeWithText("Save").performClick()
        compose.onNodeWithText("Sticky rice").assertExists()
        // The first save changed only the description, so the price still reads ₱50.00.
        compose.onNodeWithText("₱50.00 / kg").assertExists()
        compose.onNodeWithText("Edit Product").performClick()
        compose.onNodeWithText("Product Name").performTextReplacement("Brown Rice")
        compose.onNodeWithText("Min Price (₱)").performTextReplacement("45")
        compose.onNodeWithText("Max Price (₱)").performTextReplacement("60")
        compose.onNodeWithText("Save").performClick()
        compose.onNodeWithText("₱45.00 / kg").assertExists()
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithText("Brown Rice").assertExists()
        // Fields left out of both edits must survive: owner, category, the description from the
        // first save and the seeded image list.
        val doc = Seed.db.collection("cropListings").document(rice).get().result
        assertEquals(60.0, doc.getDouble("maxPrice"))
        assertEquals(listOf(farmer, "Grains", "Sticky rice"), listOf("ownerId", "category", "description").map(doc::getString))
        assertEquals(listOf("file:///tmp/Rice.png"), doc.get("imageUrls"))
    }

    @Test
    fun ownerGrantsMediaPermissionsInTheSystemDialog() {
        val scenario = start("details.farmer@example.com")
        compose.onNodeWithText("Rice").performClick()
        compose.onNodeWithText("Edit Product").performClick()
        compose.onNodeWithText("Grant Permissions").performClick()
        scenario.onActivity { activity ->
            val request = shadowOf(activity).lastRequestedPermission
            shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        }
        compose.onNodeWithText("Media Permissions Required").assertDoesNotExist()
        compose.onNodeWithText("Select Photos").performScrollTo().assertIsEnabled()
    }

    @Test
    fun ownerBelowAndroid13SelectsPhotosWithoutMediaPermissions() {
        start("details.farmer@example.com")
        compose.onNodeWithText("Rice").performClick()
        val sdk = Build.VERSION.SDK_INT
        // Lowered to API 32 (S_V2) after the detail screen opens but before the editor does, so
        // the editor takes the pre-Android 13 path; finally restores the real value for later
        // tests.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.S_V2)
        try {
            compose.onNodeWithText("Edit Product").performClick()
            compose.onNodeWithText("Media Permissions Required").assertDoesNotExist()
            compose.onNodeWithText("Select Photos").performScrollTo().assertIsEnabled()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun refusals() {
        start("details.farmer@example.com")
        // A product gone after the market listed it.
        compose.waitForIdle()
        // Holding the Compose clock lets the listing be deleted after the Mango tap but before the
        // following frames run, so the detail screen opens on a missing document.
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText("Mango").performClick()
        Seed.db.collection("cropListings").document(mango).delete()
        compose.mainClock.autoAdvance = true
        compose.onNodeWithText("Product not found").assertExists()
        compose.onNodeWithText("Go Back").performClick()
        compose.onNodeWithText("Rice").performClick()
        compose.onNodeWithText("Edit Product").performClick()
        compose.onNodeWithText("Product Name").performTextReplacement("Changed")
        // A max of 40 is under the stored min of 50, so the save must be refused, and the name
        // change made alongside it must not be stored either.
        compose.onNodeWithText("Max Price (₱)").performTextReplacement("40")
        compose.onNodeWithText("Save").performClick()
        compose.onNodeWithText("Maximum price must not be less than minimum price").assertExists()
        assertEquals("Rice", Seed.db.collection("cropListings").document(rice).get().result.getString("name"))
    }
}
