/*
 * Holds one committee member read from JSON, with each property bound by @SerializedName to a
 * snake_case key such as blood_group or official_id.
 */
package com.elderix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only id and name are required; every other field defaults to an empty string when the
 * constructor omits it.
 */
data class CommitteeMemberResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("designation") val designation: String = "",
    @SerializedName("phone") val phone: String = "",
    @SerializedName("email") val email: String = "",
    @SerializedName("blood_group") val bloodGroup: String = "",
    @SerializedName("address") val address: String = "",
    @SerializedName("official_id") val officialId: String = "",
    @SerializedName("state") val state: String = "",
    @SerializedName("district") val district: String = "",
    @SerializedName("level") val level: String = "",
    @SerializedName("photo") val photo: String = ""
)
