package unnamed

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
fun WeatherSection(context: Context) {
}

@Composable
fun ColumnScope.ForecastCardContent(forecast: List<Triple<String, Int, String>>, city: String, iconRes: Int, temp: String) {
}
