/*
 * Drives the add-product form through the Compose UI under Robolectric as a signed-in farmer,
 * checking both what the screen shows and the document written to the cropListings collection.
 * setUp resets the shared Seed state, creates and signs in the farmer, launches the activity and
 * opens the form from the Market tab, so each test begins on an empty form. One test fills every
 * field and also supplies a location, a harvest date and a picked image. The other submits after
 * each field to walk the validation messages in the order the form checks them, and confirms
 * nothing was stored.
 */
package com.project.webapp

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Timestamp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AddProductTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Captured from the launched scenario so the image picker's result can be fed back through the
     * activity's Robolectric shadow.
     */
    private lateinit var activity: Activity
    /**
     * Uid returned by Seed.user; the saved listing's ownerId and its image path must both carry
     * it.
     */
    private lateinit var farmer: String

    @Before
    fun setUp() {
        Seed.reset()
        farmer = Seed.user("add.farmer@example.com", "Farmer")
        Seed.signIn("add.farmer@example.com")
        Seed.launch().onActivity { activity = it }
        compose.onNodeWithText("Market").performClick()
        compose.onNodeWithContentDescription("Add Product").performClick()
    }

    @After
    fun tearDown() = Seed.close()

    /**
     * Opens a dropdown by its label, then clicks the option; matching only text inside a popup
     * keeps a node with the same text outside the menu from being clicked.
     */
    private fun pick(field: String, item: String) {
        compose.onNodeWithText(field).performClick()
        compose.onNode(hasText(item) and hasAnyAncestor(isPopup())).performClick()
    }

    @Test
    fun farmerAddsAProductWithAPicture() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Location permission and a simulated GPS fix are set before submitting; latitude 6.12
        // given here is the value later asserted on the stored document.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 6.12; longitude = 125.17 })
        compose.onNodeWithText("Enter product name").performTextInput("Tomato")
        compose.onNodeWithText("Enter product description").performTextInput("Red and ripe")
        pick("Select Category", "Vegetables")
        compose.onNodeWithText("Amount").performTextInput("40")
        pick("Select unit", "kg")
        // "0.00" is the price field's placeholder text, which is how the still-empty field is
        // found.
        compose.onNodeWithText("0.00").performTextInput("25")
        // The month argument 2 is zero-based, as Calendar.MONTH is, so the later check for 2
        // confirms the picked date reached harvestDate.
        compose.onNodeWithContentDescription("Pick Date").performScrollTo().performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2025, 2, 15) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        compose.onNodeWithText("Tap to upload product image").performScrollTo().performClick()
        // The upload tap must have started an activity for result; answering it with RESULT_OK and
        // the Uri from Seed.picked acts as the user choosing that image.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Seed.picked("tomato", byteArrayOf(1, 2, 3))))
        compose.onNodeWithText("Add Product").performClick()

        // The listing card shows price with unit, 25 entered and kg picked giving "₱25.00 / kg";
        // clicking it opens the details, where the description must appear.
        compose.onNodeWithText("₱25.00 / kg").performClick()
        compose.onNodeWithText("Red and ripe").assertExists()
        assertEquals("Product added successfully", ShadowToast.getTextOfLatestToast())
        // single() also fails unless exactly one listing was written for the one submit.
        val doc = Seed.db.collection("cropListings").get().result.documents.single()
        assertEquals(farmer, doc.getString("ownerId"))
        assertEquals(40.0, doc.getDouble("amount"))
        assertEquals(25.0, doc.getDouble("maxPrice"))
        assertEquals(6.12, doc.getDouble("latitude"))
        assertEquals(2, Calendar.getInstance().apply { time = doc.getTimestamp("harvestDate")!!.toDate() }.get(Calendar.MONTH))
        // The one stored image URL must lie under product_images/ followed by the farmer's uid.
        assertTrue((doc.get("imageUrls") as List<*>).single().toString().contains("product_images/$farmer/"))
    }

    @Test
    fun refusesAnIncompleteProduct() {
        // Submits and expects the given message; because earlier fields are already valid, each
        // call checks the next rule in the form's order.
        fun refused(message: String) {
            compose.onNodeWithText("Add Product").performClick()
            compose.onNodeWithText(message).assertExists()
        }
        refused("Product name is required")
        compose.onNodeWithText("Enter product name").performTextInput("Tomato")
        refused("Please select a category")
        pick("Select Category", "Vegetables")
        refused("Please select a unit")
        pick("Select unit", "kg")
        // An empty amount and a negative one fail the same positive-number rule.
        refused("Amount must be a positive number")
        compose.onNodeWithText("Amount").performTextInput("-3")
        refused("Amount must be a positive number")
        // Nodes are found by their current text, so after typing -3 the amount field is located as
        // "-3".
        compose.onNodeWithText("-3").performTextReplacement("3")
        // Non-numeric "abc" and zero are each refused for price; 10 passes, leaving only the
        // missing image to refuse.
        compose.onNodeWithText("0.00").performTextInput("abc")
        refused("Price must be a positive number")
        compose.onNodeWithText("abc").performTextReplacement("0")
        refused("Price must be a positive number")
        compose.onNodeWithText("0").performTextReplacement("10")
        refused("Please upload a product image")
        // None of the refused submits may have written a listing.
        assertTrue(Seed.db.collection("cropListings").get().result.isEmpty)
    }
}
