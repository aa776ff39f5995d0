/*
 * An event total plus per-state StateCount entries, read from "total" and "state_wise" keys.
 */
package com.elderix.app.data.model

import com.google.gson.annotations.SerializedName

data class EventsStatsResponse(
    @SerializedName("total")       val total:      Int = 0,
    @SerializedName("state_wise")  val stateWise:  List<StateCount> = emptyList()
)
