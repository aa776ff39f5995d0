/*
 * Ticker text under two keys plus an integer speed, read from JSON.
 */
package com.elderix.app.data.model

import com.google.gson.annotations.SerializedName

data class TickerResponse(
    @SerializedName("ticker_hi") val tickerHi: String,
    @SerializedName("ticker_en") val tickerEn: String,
    @SerializedName("speed_sec") val speedSec: Int = 60
)
