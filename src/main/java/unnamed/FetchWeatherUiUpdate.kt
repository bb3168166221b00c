/*
 * Forwards fetched weather values to a UI callback, then logs which city was updated.
 */
package unnamed

import android.util.Log

fun updateWeatherUi(
 onWeatherFetched: (temp: String, condition: String, iconResId: Int, forecast: List<Triple<String, Int, String>>) -> Unit,
 temp: String,
 condition: String?,
 iconResId: Int,
 forecast: List<Triple<String, Int, String>>,
 cityName: String
) {
 // A null condition throws here, before the callback or the log runs.
 onWeatherFetched(temp, condition!!, iconResId, forecast)
 Log.d("WeatherDebug", "Updated UI with weather data for $cityName")
}
