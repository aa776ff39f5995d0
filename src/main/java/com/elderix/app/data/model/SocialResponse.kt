/*
 * Contact details and social links read from JSON through Gson key bindings.
 */
package com.elderix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only helpline lacks a default; Gson skips Kotlin defaults, so absent keys arrive null.
 */
data class SocialResponse(
    @SerializedName("helpline") val helpline: String,
    @SerializedName("facebook") val facebook: String = "",
    @SerializedName("instagram") val instagram: String = "",
    @SerializedName("youtube") val youtube: String = "",
    @SerializedName("twitter") val twitter: String = "",
    @SerializedName("whatsapp") val whatsapp: String = "",
    @SerializedName("website") val website: String = "https://site.example",
    @SerializedName("email") val email: String = "contact@site.example"
)
