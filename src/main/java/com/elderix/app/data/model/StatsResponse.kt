/*
 * Summary figures read from JSON, each kept as text rather than as a number.
 */
package com.elderix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Notice and helpline are optional only when built from Kotlin code.
 */
data class StatsResponse(
    @SerializedName("members") val members: String,
    @SerializedName("donors") val donors: String,
    @SerializedName("events") val events: String,
    @SerializedName("impact") val impact: String,
    @SerializedName("notice") val notice: String = "",
    @SerializedName("helpline") val helpline: String = "+91-5550100000"
)
