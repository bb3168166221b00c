/*
 * Checks the profile editor for a signed-in farmer, reached through Profile and then Edit Profile
 * after a fresh launch. A successful save must update first name, user type and photo in the users
 * document and show the new name on the profile; the photo is supplied by answering the picker's
 * activity result. A blank last name must be refused and leave the stored value unchanged.
 */
package com.project.webapp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var uid: String

    @Before
    fun setUp() {
        Seed.reset()
        uid = Seed.user("farmer@edit.test", "Farmer", firstname = "Pedro")
        Seed.signIn("farmer@edit.test")
    }

    @After
    fun tearDown() = Seed.close()

    /**
     * Returns the scenario so a test can deliver the photo picker's result to its activity.
     */
    private fun openEditProfile() = Seed.launch().also {
        compose.onNodeWithText("Profile").performClick()
        compose.onNodeWithText("Edit Profile").performClick()
    }

    /**
     * Reads the user document afresh on every call, so each assert sees the latest write.
     */
    private fun user() = Seed.db.collection("users").document(uid).get().result

    @Test
    fun farmerChangesNamePhotoAndTypeAndSeesThemOnProfile() {
        val scenario = openEditProfile()
        compose.onNodeWithText("First Name").performTextClearance()
        compose.onNodeWithText("First Name").performTextInput("Bea")
        compose.onNodeWithText("User Type").performScrollTo().performClick()
        compose.onNodeWithText("Buyer").performClick()
        compose.onNodeWithContentDescription("Change Photo").performClick()
        // The Change Photo tap started an activity for result; answering it with the Uri from
        // Seed.picked supplies the three bytes 1, 2, 3.
        scenario.onActivity {
            val shadow = shadowOf(it)
            shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Seed.picked("photo", byteArrayOf(1, 2, 3))))
        }
        compose.onNodeWithText("Save").performScrollTo().performClick()

        compose.onNodeWithText("Bea").assertIsDisplayed()
        assertEquals("Bea", user().getString("firstname"))
        assertEquals("Buyer", user().getString("userType"))
        // profilePicture holds a file Uri, and reading its path must return the same three bytes
        // that were picked.
        assertArrayEquals(byteArrayOf(1, 2, 3), File(Uri.parse(user().getString("profilePicture")).path!!).readBytes())
    }

    @Test
    fun blankNameIsRefused() {
        openEditProfile()
        // Save is expected to be disabled before any field is edited.
        compose.onNodeWithText("Save").performScrollTo().assertIsNotEnabled()
        compose.onNodeWithText("Last Name").performTextClearance()
        // Clearing the last name enables Save, but the click must show the error and the stored
        // lastname stays Cruz.
        compose.onNodeWithText("Save").performScrollTo().performClick()
        compose.onNodeWithText("First and last name can't be empty").assertIsDisplayed()
        assertEquals("Cruz", user().getString("lastname"))
    }
}
