/*
 * Gson-parsed count plus EventItem list; neither field has a default.
 */
package com.elderix.app.data.model

import com.google.gson.annotations.SerializedName

data class EventResponse(
    @SerializedName("total")  val total:  Int,
    @SerializedName("events") val events: List<EventItem>
)
