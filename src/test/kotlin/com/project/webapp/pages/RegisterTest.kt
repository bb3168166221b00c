/*
 * Drives the registration and login screens through Compose under Robolectric, then checks what
 * reached Seed's store. The rule is an empty compose rule, so no node can be found until
 * Seed.launch has started an activity. Seed.reset runs before each test and Seed.close after it.
 * The helpers find fields and buttons by their visible text, so renaming a label in the screens
 * breaks them. One test registers a buyer and a farmer and checks that each lands on its own home
 * tab; the other walks through the form's refusals and checks that none of them stored a user.
 */
package com.project.webapp.pages

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.project.webapp.Seed
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = Seed.close()

    @Before
    fun setUp() = Seed.reset()

    /**
     * Clears before typing so that refilling a field, as the second test does, replaces its text
     * rather than adding to it.
     */
    private fun fill(label: String, text: String) {
        compose.onNodeWithText(label).performScrollTo().performTextClearance()
        compose.onNodeWithText(label).performTextInput(text)
    }

    private fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    private fun fillForm(email: String, type: String, phone: String) {
        compose.onNodeWithText("Register here", substring = true).performClick()
        listOf("First Name" to "Juan", "Last Name" to "Reyes", "Email Address" to email, "Contact Number" to phone,
            "Password" to Seed.PASSWORD, "Confirm Password" to Seed.PASSWORD).forEach { (label, text) -> fill(label, text) }
        click("User Type")
        compose.onNodeWithText(type).performClick()
    }

    private fun signIn(email: String) {
        fill("Email Address", email)
        fill("Password", Seed.PASSWORD)
        click("Login")
    }

    @Test
    fun buyerAndFarmerRegisterThenSignInWithTheirType() {
        val scenario = Seed.launch()
        fillForm("reg.buyer@register.test", "Buyer", "9170000001")
        click("Terms & Conditions")
        compose.onNodeWithText("Close").performClick()
        click("Data Privacy")
        compose.onNodeWithText("Close").performClick()
        click("Register")

        fillForm("reg.farmer@register.test", "Farmer", "9170000002")
        click("Choose File")
        // Answers the file picker that the app started for a result, giving RESULT_OK and a Uri
        // from Seed.picked that carries the bytes of "farm certificate".
        scenario.onActivity {
            val shadow = shadowOf(it)
            shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Seed.picked("7", "farm certificate".toByteArray())))
        }
        compose.onNodeWithText("Change File").assertExists()
        click("Register")
        val farmer = Seed.db.collection("users").whereEqualTo("email", "reg.farmer@register.test").get().result.single()
        // Typed 9170000002 is expected back as +639170000002, so the app must add the +63 prefix
        // before storing the number.
        assertEquals("+639170000002", farmer.getString("contactNumber"))
        assertEquals("farm certificate", File(Uri.parse(farmer.getString("certificateUrl")).path!!).readText())

        signIn("reg.farmer@register.test")
        compose.onNode(hasText("Dashboard") and isSelected()).assertIsDisplayed()
        scenario.close()
        // Signing in left the farmer as the current user, and signing out clears that before the
        // app starts again for the buyer.
        Seed.auth.signOut()
        Seed.launch()
        signIn("reg.buyer@register.test")
        compose.onNode(hasText("Market") and isSelected()).assertIsDisplayed()
        compose.onNodeWithText("Dashboard").assertDoesNotExist()
    }

    @Test
    fun formRefusesBadInputAndCreatesNothing() {
        Seed.user("taken@register.test")
        Seed.launch()
        compose.onNodeWithText("Register here", substring = true).performClick()
        click("Register")
        compose.onNodeWithText("Please fill in all required fields").assertIsDisplayed()
        compose.onNodeWithText("Already have an account? Login").performScrollTo().performClick()
        compose.onNodeWithText("Please fill in all required fields").assertDoesNotExist()

        // Five digits are refused as a contact number, while the ten digits of 9170000003 get past
        // that check and on to the password check.
        fillForm("fresh@register.test", "Buyer", "12345")
        click("Register")
        compose.onNodeWithText("Please enter a valid contact number").assertIsDisplayed()
        fill("Contact Number", "9170000003")
        fill("Confirm Password", "other123")
        click("Register")
        compose.onNodeWithText("Passwords do not match").assertIsDisplayed()
        fill("Confirm Password", Seed.PASSWORD)
        fill("Email Address", "taken@register.test")
        click("Register")
        compose.onNodeWithText("The email address is already in use by another account.").assertIsDisplayed()

        // The only user with the taken email is the seeded one, and no user carries +639170000003,
        // the number used in the last two refused attempts.
        val users = Seed.db.collection("users")
        assertEquals(1, users.whereEqualTo("email", "taken@register.test").get().result.size())
        assertEquals(0, users.whereEqualTo("contactNumber", "+639170000003").get().result.size())
    }
}
