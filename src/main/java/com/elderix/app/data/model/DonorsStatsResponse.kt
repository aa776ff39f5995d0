/*
 * Holds a donor statistics payload read from JSON: a total, a level string, state_wise and
 * blood_groups count lists, and a list of DonorItem records.
 */
package com.elderix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so DonorsStatsResponse() builds an empty result with total 0 and
 * level "states".
 */
data class DonorsStatsResponse(
    @SerializedName("total") val total: Int = 0,
    @SerializedName("level") val level: String = "states",
    @SerializedName("state_wise") val stateWise: List<StateCount> = emptyList(),
    @SerializedName("state") val state: String = "",
    @SerializedName("blood_groups") val bloodGroups: List<BloodGroupCount> = emptyList(),
    @SerializedName("blood") val blood: String = "",
    @SerializedName("donors") val donors: List<DonorItem> = emptyList()
)
