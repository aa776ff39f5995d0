/*
 * Posts user_id and fcm_token as JSON without reading the response; any exception is dropped, so
 * callers never learn of a failure.
 */
package com.elderix.app.data.repository

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun AGRKRepository.saveFcmToken(userId: String, fcmToken: String) = try {
    val json = JSONObject().put("user_id", userId).put("fcm_token", fcmToken).toString()
    val body = json.toRequestBody("application/json".toMediaTypeOrNull())
    api.saveFcmToken(body)
} catch (_: Exception) {}
