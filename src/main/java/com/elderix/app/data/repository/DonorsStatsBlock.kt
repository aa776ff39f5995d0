/*
 * Builds a suspend block that fetches donor statistics filtered by state and blood, and returns
 * the response's data field or null when the call fails.
 */
package com.elderix.app.data.repository

import com.elderix.app.data.model.DonorsStatsResponse

private fun donorsStatsBlock(state: String, blood: String): suspend kotlinx.coroutines.CoroutineScope.() -> DonorsStatsResponse? = {
                    try {
                        val response = AGRKRepository.api.getDonorsStats(state, blood)
                        if (response.isSuccessful) {
                            response.body()?.data
                        } else {
                            // An error HTTP status gives null, the same result as a missing body.
                            null
                        }
                    } catch (e: Exception) {
                        null
                    }
}
