package com.elderix.app.ui.screens

import java.net.HttpURLConnection
import java.net.URL
import kotlin.io.readText

suspend fun fetchOfficesRaw(): String {
    val url = URL("https://portal.example/wp-json/portal/v1/offices")
    val conn = url.openConnection() as HttpURLConnection
    conn.connectTimeout = 7000
    conn.readTimeout = 7000
    // An error status makes inputStream throw IOException; otherwise the whole body is returned as
    // one string, and the stream is closed.
    return conn.inputStream.bufferedReader().use { it.readText() }
}
