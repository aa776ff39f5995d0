/*
 * Builds a suspend block that fetches event statistics and returns the response's data field, or
 * null on an error status or a missing body.
 */
package com.elderix.app.data.repository

import com.elderix.app.data.model.EventsStatsResponse

private fun eventsStatsBlock(): suspend kotlinx.coroutines.CoroutineScope.() -> EventsStatsResponse? = {
                    try {
                        val response = AGRKRepository.api.getEventsStats()
                        if (response.isSuccessful) {
                            response.body()?.data
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        // Thrown exceptions map to null too, so callers check for one failure
                        // value.
                        null
                    }
}
