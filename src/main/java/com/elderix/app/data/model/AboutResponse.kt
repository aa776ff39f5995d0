package com.elderix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * About organization details
 */
data class AboutResponse(
    @SerializedName("title") val title: String,
    @SerializedName("content") val content: String,
    @SerializedName("vision") val vision: String,
    @SerializedName("mission") val mission: String,
    @SerializedName("founded") val founded: String,
    @SerializedName("cin") val cin: String,
    @SerializedName("darpan") val darpan: String,
    @SerializedName("address") val address: String,
    @SerializedName("email") val email: String,
    @SerializedName("phone") val phone: String
)
