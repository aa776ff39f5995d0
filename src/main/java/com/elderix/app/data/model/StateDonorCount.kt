/*
 * Pairs a state with its donor figure and a total, read from JSON.
 */
package com.elderix.app.data.model

import com.google.gson.annotations.SerializedName

data class StateDonorCount(
    @SerializedName("state") val state: String,
    @SerializedName("donors") val donors: Int,
    @SerializedName("total") val total: Int = 0
)
