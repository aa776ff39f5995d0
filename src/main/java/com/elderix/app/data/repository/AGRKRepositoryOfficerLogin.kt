/*
 * Passes officer credentials straight to the API; returns data only when HTTP succeeds and success
 * is true, else null.
 */
package com.elderix.app.data.repository

import com.elderix.app.data.model.OfficerLoginResponse

internal suspend fun AGRKRepository.officerLogin(username: String, password: String): OfficerLoginResponse? = try {
    val r = api.officerLogin(username, password)
    if (r.isSuccessful && r.body()?.success == true) r.body()?.data else null
} catch (_: Exception) { null }
