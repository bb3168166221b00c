/*
 * Checks the farmer dashboard's weather panel against WeatherService, started on the port of the
 * app's weather_base_url so the app's requests reach it. The first test expects the place from the
 * farmer's address plus two nearby cities, each with tomorrow's forecast. The second expects a
 * message both when no server is listening and when the place is unknown, while the rest of the
 * dashboard still loads.
 */
package com.project.webapp

import android.content.Context
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import weather.WeatherService
import java.net.URI
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/**
 * The w1000dp-h2000dp screen gives room for every weather card to be laid out and count as
 * displayed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1000dp-h2000dp")
class WeatherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Null until startService runs, since the second test first runs with no server; stop(0) in
     * tearDown shuts it down without delay.
     */
    private var server: HttpServer? = null

    @Before
    fun setUp() = Seed.reset()

    @After
    fun tearDown() {
        server?.stop(0)
        Seed.close()
    }

    private fun startService() {
        val base = ApplicationProvider.getApplicationContext<Context>().getString(R.string.weather_base_url)
        server = WeatherService.start(URI(base).port)
    }

    /**
     * Weather loads over HTTP, so this polls for up to 10 seconds for the text.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun dashboardShowsWeatherOfThePlaceAndTwoNearbyCities() {
        startService()
        // The test expects the dashboard to name General Santos, the part of this address after
        // the comma.
        Seed.user("weather.farmer@example.com", "Farmer", address = "Purok 1, General Santos")
        Seed.signIn("weather.farmer@example.com")
        Seed.launch()

        waitForText("21°C")
        listOf("General Santos", "31°C", "Clear", "32°C", "30°C", "29°C", "Polomolok", "27°C", "25°C", "Koronadal", "24°C")
            .forEach { compose.onNodeWithText(it).assertIsDisplayed() }
        compose.onNodeWithText("Davao").assertDoesNotExist()
        val tomorrow = LocalDate.now().plusDays(1).dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
        // Tomorrow's short weekday name, in the default locale, appears once per place: three
        // places, three matches.
        compose.onAllNodesWithText(tomorrow).assertCountEquals(3)
    }

    @Test
    fun silentServiceOrUnknownPlaceShowsMessageAndDashboardWorks() {
        Seed.user("nowhere.farmer@example.com", "Farmer", address = "General Santos")
        Seed.signIn("nowhere.farmer@example.com")
        val first = Seed.launch()
        waitForText("Weather is unavailable for General Santos")
        // Closed so that the next launch starts fresh once the server is up.
        first.close()

        startService()
        val farmer = Seed.user("atlantis.farmer@example.com", "Farmer", address = "Purok 2, Atlantis")
        Seed.product(farmer, "Cabbage", 50.0)
        Seed.signIn("atlantis.farmer@example.com")
        Seed.launch()
        waitForText("Weather is unavailable for Atlantis")
        compose.onAllNodesWithText("Cabbage").assertCountEquals(2)
    }
}
