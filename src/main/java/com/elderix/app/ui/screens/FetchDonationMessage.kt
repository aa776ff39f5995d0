/*
 * Builds a GET request whose query carries each donor and receipt detail URL-encoded, reads the
 * JSON reply, and stores its message in the caller's state.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject

internal suspend fun fetchDonationMessage(
    name: String, amount: String, receiptNo: String,
    purpose: String, state: String, district: String,
    receiptUrl: String, waMessage: MutableState<String>,
) {
    val enc = { s: String -> URLEncoder.encode(s, "UTF-8") }
    val apiUrl = "https://ngo.example/wp-json/ngo/v1/donation-msg?" +
            "name=${enc(name)}&amount=${enc(amount)}&rid=${enc(receiptNo)}&purpose=${enc(purpose)}" +
            "&state=${enc(state)}&dist=${enc(district)}&link=${enc(receiptUrl)}"
    val response = URL(apiUrl).readText()
    val json = JSONObject(response)
    // waMessage changes only when success is true; a missing message becomes empty, and network or
    // JSON errors propagate to the caller.
    if (json.optBoolean("success")) {
        val data = json.getJSONObject("data")
        waMessage.value = data.optString("message", "")
    }
}
