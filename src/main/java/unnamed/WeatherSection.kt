/*
 * Shows the current weather for the city in the user's stored address, plus rows for nearby cities
 * named by the service. One LaunchedEffect reads the address from Firestore and calls fetchWeather
 * for the home city. It then calls fetchWeather once for each nearby city in order, writing
 * results into remembered state that the layout reads. fetchWeather reads the network on
 * Dispatchers.IO and parses the JSON. Any exception inside the effect's try replaces the whole
 * section with an error message.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.project.webapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.URL
import java.net.URLEncoder
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/**
 * Only "Rain" and "Clouds" have their own icon; every other condition, including unknown ones,
 * shows the sun.
 */
private fun iconFor(condition: String) = when (condition) {
    "Rain" -> R.drawable.rain
    "Clouds" -> R.drawable.cloud
    else -> R.drawable.sun
}

/**
 * Asks the weather service (base address: R.string.weather_base_url) for a city off the main thread
 * and hands the result to onWeatherFetched; throws when the city is unknown or the service is down.
 */
private suspend fun fetchWeather(
    context: Context,
    city: String,
    onWeatherFetched: (temp: String, condition: String, iconResId: Int, forecast: List<Triple<String, Int, String>>) -> Unit
): JSONObject {
    // The city is URL-encoded so spaces and commas survive the query; for example, "General
    // Santos" becomes General+Santos.
    val url = context.getString(R.string.weather_base_url) + "weather?q=" + URLEncoder.encode(city, "UTF-8")
    // Only the blocking read runs on IO. Parsing and the callback run back on the caller's
    // context, which is what lets the callback write Compose state.
    val json = JSONObject(withContext(Dispatchers.IO) { URL(url).readText() })
    val days = json.getJSONArray("forecast")
    // Each day becomes (short weekday, icon, temperature text). For example, a Monday entry with
    // condition Rain and temp 28 gives (Mon, rain icon, 28°C) in an English locale.
    val forecast = (0 until days.length()).map { i ->
        val day = days.getJSONObject(i)
        // getInt drops the fraction of a decimal temperature, so 28.7 shows as 28°C.
        Triple(
            LocalDate.parse(day.getString("date")).dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()),
            iconFor(day.getString("condition")),
            "${day.getInt("temp")}°C"
        )
    }
    val condition = json.getString("condition")
    // The current temperature, condition, icon and forecast go to updateWeatherUi together with
    // the callback and the city.
    updateWeatherUi(onWeatherFetched, "${json.getInt("temp")}°C", condition, iconFor(condition), forecast, city)
    // The raw JSON is returned so the caller can read fields the callback doesn't carry, such as
    // the nearby list.
    return json
}

@Composable
fun WeatherSection(context: Context) {
    var city by remember { mutableStateOf("") }
    var temp by remember { mutableStateOf("Fetching...") }
    var condition by remember { mutableStateOf("") }
    // The sun icon is the starting value until a fetch gives a condition.
    var iconRes by remember { mutableIntStateOf(R.drawable.sun) }
    var forecast by remember { mutableStateOf(emptyList<Triple<String, Int, String>>()) }
    var error by remember { mutableStateOf<String?>(null) }
    var nearbyCities by remember { mutableStateOf(emptyList<String>()) }
    // Keyed by city name. Each += builds a new map with one more entry, and that new value is what
    // triggers recomposition.
    val nearbyCityWeather = remember { mutableStateOf(mapOf<String, Pair<String, Int>>()) }
    val nearbyCityForecast = remember { mutableStateOf(mapOf<String, List<Triple<String, Int, String>>>()) }

    // Keyed on Unit, so it runs once each time the section enters composition; a new context
    // doesn't restart it.
    LaunchedEffect(Unit) {
        // With no signed-in user the effect stops here, and temp keeps its "Fetching..." text.
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return@LaunchedEffect
        // The place is the last part of the user's address, e.g. "Purok 1, General Santos".
        val address = FirebaseFirestore.getInstance().collection("users").document(uid).get().await().getString("address")
        // An address with no comma is used whole, after trimming.
        city = address.orEmpty().substringAfterLast(',').trim()
        try {
            val json = fetchWeather(context, city) { t, c, i, f -> temp = t; condition = c; iconRes = i; forecast = f }
            val nearby = json.getJSONArray("nearby")
            nearbyCities = (0 until nearby.length()).map { nearby.getString(it) }
            // Nearby cities are fetched one after another, so their rows fill in gradually; a city
            // that isn't in the maps yet has no data.
            for (name in nearbyCities) {
                fetchWeather(context, name) { t, _, i, f ->
                    nearbyCityWeather.value += name to (t to i)
                    nearbyCityForecast.value += name to f
                }
            }
        } catch (e: Exception) {
            // Any exception lands here, including one from a nearby city after the main card has
            // loaded, and the whole section then shows only this message.
            error = "Weather is unavailable for $city"
        }
    }

    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text("Weather", fontSize = 20.sp, fontWeight = FontWeight.Bold)
        // Copied into a local val so the null check can smart-cast it; a delegated property can't
        // be smart-cast.
        val message = error
        if (message != null) {
            Text(message, color = Color.Red, modifier = Modifier.padding(vertical = 8.dp))
            // Returns from the Column lambda only, so nothing below is drawn while an error is
            // set.
            return@Column
        }
        ElevatedCard(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFFCCE8D1))
        ) {
            ForecastCardContent(forecast, city, iconRes, temp)
            Text(condition, modifier = Modifier.padding(start = 16.dp, bottom = 16.dp))
        }
        if (nearbyCities.isNotEmpty()) Text("Nearby cities", fontWeight = FontWeight.Bold)
        // The 600dp cap gives the lazy list a bounded height, which it needs if it sits inside a
        // vertically scrolling parent.
        LazyColumn(modifier = Modifier.heightIn(max = 600.dp)) {
            // The item helper gets the full list and both maps, and the index picks which city the
            // row shows.
            items(nearbyCities.size) { WeatherSectionItem(nearbyCities, nearbyCityWeather, nearbyCityForecast)(this, it) }
        }
    }
}

/**
 * An extension on ColumnScope, so its two Rows stack inside the caller's card column. The forecast
 * row spreads the days with SpaceBetween.
 */
@Composable
fun ColumnScope.ForecastCardContent(forecast: List<Triple<String, Int, String>>, city: String, iconRes: Int, temp: String) {
    Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(48.dp))
        Column(modifier = Modifier.padding(start = 12.dp)) {
            Text(city, fontWeight = FontWeight.Bold)
            Text(temp, fontSize = 24.sp)
        }
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // One column per day, in the order the service returned them.
        forecast.forEach { (day, icon, dayTemp) ->
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(day)
                Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp))
                Text(dayTemp)
            }
        }
    }
}
