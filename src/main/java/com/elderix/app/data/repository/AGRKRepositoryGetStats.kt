/*
 * Returns the stats payload on HTTP success; null on failure or any exception.
 */
package com.elderix.app.data.repository

import com.elderix.app.data.model.StatsResponse

internal suspend fun AGRKRepository.getStats(): StatsResponse? = try {
    val r = api.getStats()
    if (r.isSuccessful) r.body()?.data else null
} catch (_: Exception) { null }
