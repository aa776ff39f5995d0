/*
 * Builds a suspend block that requests events with the given limit and status, and unwraps
 * data.events from the response.
 */
package com.elderix.app.data.repository

import com.elderix.app.data.model.EventItem

private fun eventsFromApiBlock(limit: Int, status: String): suspend kotlinx.coroutines.CoroutineScope.() -> List<EventItem> = {
                    try {
                        val response = AGRKRepository.api.getEvents(limit, status = status)
                        if (response.isSuccessful) {
                            // A null body, null data or null events list each fall back to an
                            // empty list.
                            response.body()?.data?.events ?: emptyList()
                        } else {
                            emptyList()
                        }
                    } catch (e: Exception) {
                        emptyList()
                    }
}
