/*
 * Exercises the login screen through the real UI: signIn() types into the fields, taps Login and
 * waits for the app to settle. One test checks that a farmer lands on Dashboard and a buyer on
 * Market, with a logout in between. The other checks the wrong-password and empty-field messages,
 * and that switching to registration clears the earlier error.
 */
package com.project.webapp

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = Seed.reset()

    @After
    fun tearDown() = Seed.close()

    private fun signIn(email: String, password: String = Seed.PASSWORD) {
        compose.onNodeWithText("Email Address").performTextInput(email)
        compose.onNodeWithText("Password").performTextInput(password)
        compose.onNodeWithText("Login").performClick()
        // Waiting here lets sign-in and navigation finish before a test asserts on the selected
        // tab.
        compose.waitForIdle()
    }

    @Test
    fun farmerAndBuyerReachTheirHomeAndSignOutReturnsToLogin() {
        Seed.user("farmer@signin.test", "Farmer")
        Seed.user("buyer@signin.test", "Buyer")
        Seed.launch()
        signIn("farmer@signin.test")
        compose.onNodeWithText("Dashboard").assertIsSelected()

        compose.onNodeWithText("Profile").performClick()
        compose.onNodeWithText("Logout").performScrollTo().performClick()
        compose.onNodeWithText("Are you sure you want to log out?").assertIsDisplayed()
        // Index 1 is the second node labelled Logout, taken as the confirmation dialog's button;
        // index 0 is the profile's own button.
        compose.onAllNodesWithText("Logout")[1].performClick()
        // Logout completes asynchronously, so poll until the login field is back.
        compose.waitUntil { compose.onAllNodesWithText("Email Address").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Profile").assertDoesNotExist()

        signIn("buyer@signin.test")
        compose.onNodeWithText("Market").assertIsSelected()
        // Buyers get no Dashboard tab at all.
        compose.onNodeWithText("Dashboard").assertDoesNotExist()
    }

    @Test
    fun wrongPasswordOrEmptyFieldShowsErrorAndStays() {
        Seed.user("farmer@signin.test", "Farmer")
        Seed.launch()
        signIn("farmer@signin.test", "wrong-password")
        compose.onNodeWithText("The password is invalid.").assertIsDisplayed()
        compose.onNodeWithText("Dashboard").assertDoesNotExist()

        compose.onNodeWithText("Register here", substring = true).performClick()
        compose.onNodeWithText("Confirm Password").assertExists()
        compose.onNodeWithText("The password is invalid.").assertDoesNotExist()
        compose.onNodeWithText("Already have an account? Login").performScrollTo().performClick()
        // Only the email is cleared; the password field keeps its earlier text, so one empty field
        // is enough to trigger the message.
        compose.onNodeWithText("Email Address").performTextClearance()
        compose.onNodeWithText("Login").performClick()
        compose.onNodeWithText("Email and password can't be empty").assertIsDisplayed()
        compose.onNodeWithText("Dashboard").assertDoesNotExist()
    }
}
