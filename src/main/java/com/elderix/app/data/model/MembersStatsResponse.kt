package com.elderix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Members counted by the server: general members and the active team, in all and by state.
 */
data class MembersStatsResponse(
    @SerializedName("general_total") val generalTotal: Int = 0,
    @SerializedName("active_team") val activeTeam: Int = 0,
    @SerializedName("state_wise") val stateWise: List<StateCount> = emptyList(),
    @SerializedName("active_state_wise") val activeStateWise: List<StateCount> = emptyList()
)
