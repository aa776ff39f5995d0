/*
 * Pairs a state name with an integer count read from JSON.
 */
package com.elderix.app.data.model

import com.google.gson.annotations.SerializedName

data class StateCount(
    @SerializedName("state") val state: String,
    @SerializedName("count") val count: Int
)
