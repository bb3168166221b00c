/*
 * Draws one elevated card for the city at a list index. It reads that city's current weather and
 * forecast from two shared state maps keyed by city name, so the card redraws when those maps
 * change.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.project.webapp.R

// Item content for the nearby-cities list: one card per city with its current weather and forecast
class WeatherSectionItem(
    private val items: List<String>,
    private val nearbyCityWeather: MutableState<Map<String, Pair<String, Int>>>,
    private val nearbyCityForecast: MutableState<Map<String, List<Triple<String, Int, String>>>>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must lie within items, or this throws IndexOutOfBoundsException.
        val city = items[index]
        // Until the city has a weather entry, the card shows placeholder text with the sun
        // drawable.
        val (temp, iconRes) = nearbyCityWeather.value[city] ?: ("Fetching..." to R.drawable.sun)
        // A missing forecast becomes an empty list rather than null.
        val forecast = nearbyCityForecast.value[city].orEmpty()
        androidx.compose.material3.ElevatedCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            colors = androidx.compose.material3.CardDefaults.cardColors(containerColor = Color(0xFFCCE8D1)),
            elevation = androidx.compose.material3.CardDefaults.elevatedCardElevation(defaultElevation = 4.dp)
        ) {
            ForecastCardContent(forecast, city, iconRes, temp)
        }
    }
}
