package com.elmedor

import android.location.Address
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/**
 * Reverse geocoding through the service configured under withAlternativeGeocoder.url, used when
 * the platform geocoder fails. The service is asked with lat/lon query parameters and answers JSON
 * whose "address" object carries "country_code" and "state". Blocking; call it off the main
 * thread. Any failure gives null.
 */
class AlternativeGeocoder {
    fun geocode(latitude: Double, longitude: Double, url: String): Address? {
        if (url.isEmpty()) {
            return null
        }
        val separator = if (url.contains('?')) "&" else "?"
        return try {
            val connection = URL("$url${separator}format=json&lat=$latitude&lon=$longitude").openConnection() as HttpURLConnection
            try {
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    return null
                }
                val body = connection.inputStream.bufferedReader().use { it.readText() }
                val address = JsonParser.parseString(body).asJsonObject.getAsJsonObject("address") ?: return null
                Address(Locale.getDefault()).apply {
                    this.latitude = latitude
                    this.longitude = longitude
                    countryCode = address.get("country_code")?.asString?.uppercase(Locale.ROOT)
                    adminArea = address.get("state")?.asString
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            null
        }
    }
}
