package com.elderix.app.ui.screens

import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/**
 * Records the donation: the answer's `data` holds receipt_no, receipt_url and date on success, or
 * `success` false with a `message`.
 */
internal fun submitDonation(fields: Map<String, String>): JSONObject {
    val conn = URL("https://ngo.example/wp-json/ngo/v1/donate").openConnection() as HttpURLConnection
    conn.requestMethod = "POST"
    conn.setRequestProperty("Content-Type", "application/json")
    conn.doOutput = true
    // This blocks the calling thread, and network errors throw out of this function.
    conn.outputStream.use { it.write(JSONObject(fields).toString().toByteArray()) }
    // A refusal may come with an error status; its body is read all the same.
    val stream = if (conn.responseCode < 400) conn.inputStream else conn.errorStream
    return JSONObject(stream.bufferedReader().readText())
}
