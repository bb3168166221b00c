/*
 * Walks the phone-based password reset from the login screen: enter a number, get a code, verify
 * it, set a new password, then sign in. Helpers clear a field before typing so a retry replaces
 * the earlier value. showsError() dismisses each error dialog with OK so the flow can continue.
 * The code to enter is read from Seed.auth.smsCodes under the number in +63 form. One test
 * completes a reset and shows the old password fails; the other walks each refusal and ends with
 * the original password still working.
 */
package com.project.webapp.pages

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.project.webapp.Seed
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = Seed.close()

    @Before
    fun setUp() = Seed.reset()

    /**
     * Clearing first matters because the same fields are filled again after an error.
     */
    private fun fill(label: String, text: String) {
        compose.onNodeWithText(label).performTextClearance()
        compose.onNodeWithText(label).performTextInput(text)
    }

    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    private fun showsError(message: String) {
        compose.onNodeWithText("Error").assertIsDisplayed()
        compose.onNodeWithText(message).assertIsDisplayed()
        click("OK")
    }

    private fun signIn(email: String, password: String) {
        fill("Email Address", email)
        fill("Password", password)
        click("Login")
    }

    private fun verify(code: String) {
        fill("Verification Code", code)
        click("Verify Code")
    }

    private fun reset(newPassword: String, confirmPassword: String) {
        fill("New Password", newPassword)
        fill("Confirm Password", confirmPassword)
        click("Reset Password")
    }

    @Test
    fun seededUserResetsPasswordByPhoneThenSignsInWithTheNewOne() {
        Seed.user("reset.me@forgot.test", contactNumber = "+639181230001")
        Seed.launch()
        click("Forgot Password?")
        // Typed without the +63 prefix, while the account was seeded with +639181230001; the app
        // is expected to match the two.
        fill("Phone Number", "9181230001")
        click("Send Verification Code")
        click("Resend")
        // Lets the resend finish before the code for this number is read.
        compose.waitForIdle()
        verify(Seed.auth.smsCodes.getValue("+639181230001"))
        reset("newpass456", "newpass456")

        signIn("reset.me@forgot.test", Seed.PASSWORD)
        compose.onNodeWithText("The password is invalid.").assertIsDisplayed()
        signIn("reset.me@forgot.test", "newpass456")
        compose.onNode(hasText("Market") and isSelected()).assertIsDisplayed()
    }

    @Test
    fun refusesBadNumbersWrongCodeAndDifferentPasswords() {
        Seed.user("keep.me@forgot.test", contactNumber = "+639181230002")
        Seed.launch()
        click("Forgot Password?")
        // Five digits is refused as invalid; the next number is well formed but not registered.
        fill("Phone Number", "12345")
        click("Send Verification Code")
        showsError("Please enter a valid phone number")
        fill("Phone Number", "9180000000")
        click("Send Verification Code")
        showsError("No account is registered with this number")
        fill("Phone Number", "9181230002")
        click("Send Verification Code")
        verify("12345")
        showsError("The verification code is invalid.")
        verify(Seed.auth.smsCodes.getValue("+639181230002"))
        reset("newpass1", "newpass2")
        showsError("Passwords do not match")

        click("Back to Login")
        signIn("keep.me@forgot.test", Seed.PASSWORD)
        compose.onNode(hasText("Market") and isSelected()).assertIsDisplayed()
    }
}
