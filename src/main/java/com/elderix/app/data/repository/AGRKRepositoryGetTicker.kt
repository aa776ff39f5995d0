/*
 * Returns the ticker payload on HTTP success; null on failure or any exception.
 */
package com.elderix.app.data.repository

import com.elderix.app.data.model.TickerResponse

internal suspend fun AGRKRepository.getTicker(): TickerResponse? = try {
    val r = api.getTicker()
    if (r.isSuccessful) r.body()?.data else null
} catch (_: Exception) { null }
