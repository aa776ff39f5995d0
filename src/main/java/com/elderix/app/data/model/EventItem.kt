package com.elderix.app.data.model

import com.google.gson.annotations.SerializedName

// ── Detailed event ──
data class EventItem(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String = "",
    @SerializedName("date") val date: String,
    @SerializedName("time") val time: String = "10:00 AM",
    @SerializedName("location") val location: String = "Karnal, Haryana",
    @SerializedName("state") val state: String = "",
    @SerializedName("district") val district: String = "",
    @SerializedName("status") val status: String = "upcoming",
    @SerializedName("beneficiaries") val beneficiaries: Int = 0,
    @SerializedName("image") val image: String = ""
)
