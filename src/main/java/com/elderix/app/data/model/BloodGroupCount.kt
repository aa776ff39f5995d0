/*
 * Per-blood-group counts that Gson parses from the blood_group, total, available and wait keys.
 */
package com.elderix.app.data.model

import com.google.gson.annotations.SerializedName

data class BloodGroupCount(
    @SerializedName("blood_group") val bloodGroup: String,
    @SerializedName("total") val total: Int,
    @SerializedName("available") val available: Int,
    @SerializedName("wait") val wait: Int
)
