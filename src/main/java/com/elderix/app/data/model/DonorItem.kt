/*
 * Holds one donor record read from JSON, with keys such as blood_group and last_donated mapped
 * through @SerializedName.
 */
package com.elderix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * id, name and bloodGroup are required, while status defaults to "available" rather than empty
 * when the constructor omits it.
 */
data class DonorItem(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("blood_group") val bloodGroup: String,
    @SerializedName("state") val state: String = "",
    @SerializedName("district") val district: String = "",
    @SerializedName("phone") val phone: String = "",
    @SerializedName("status") val status: String = "available",
    @SerializedName("last_donated") val lastDonated: String = ""
)
