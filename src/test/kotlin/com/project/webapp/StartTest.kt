/*
 * Launches the app with nobody signed in, since setUp signs out, and checks that it opens on the
 * login screen with its Forgot Password link.
 */
package com.project.webapp

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = Seed.close()

    @Before
    fun setUp() = Seed.reset()

    @Test
    fun signedOutStartReachesLogin() {
        Seed.launch()
        compose.onNodeWithText("Email Address").assertIsDisplayed()
        compose.onNodeWithText("Forgot Password?").assertIsDisplayed()
    }
}
