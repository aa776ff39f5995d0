/*
 * Gson fills this from JSON through the SerializedName keys, so a Kotlin property can be renamed
 * without changing its wire key.
 */
package com.elderix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only state, district and lastDonated have defaults; the other fields must be passed when
 * constructing directly.
 */
data class BloodDonorResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("blood_group") val bloodGroup: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("state") val state: String = "",
    @SerializedName("district") val district: String = "",
    @SerializedName("last_donated") val lastDonated: String = ""
)
