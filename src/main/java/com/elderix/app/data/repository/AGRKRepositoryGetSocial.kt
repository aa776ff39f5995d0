/*
 * Returns the social payload on a successful HTTP call, otherwise null, swallowing any exception.
 */
package com.elderix.app.data.repository

import com.elderix.app.data.model.SocialResponse

internal suspend fun AGRKRepository.getSocial(): SocialResponse? = try {
    val r = api.getSocial()
    if (r.isSuccessful) r.body()?.data else null
} catch (_: Exception) { null }
