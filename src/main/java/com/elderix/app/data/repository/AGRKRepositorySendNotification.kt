/*
 * Posts a chat notification as JSON and logs the target, the HTTP code and the body's success
 * flag; failures are logged, never thrown.
 */
package com.elderix.app.data.repository

import android.util.Log
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun AGRKRepository.sendNotification(
    toUserId: String,
    senderName: String,
    message: String,
    chatType: String = "direct"
): Int =
    try {
        Log.d("AGRK_NOTIF", "Sending notification to: $toUserId, type: $chatType")

        // chat_type is sent as "direct" when the caller passes no other value.
        val json = JSONObject()
            .put("to_user_id", toUserId)
            .put("sender_name", senderName)
            .put("message", message)
            .put("chat_type", chatType)
            .toString()
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())
        val response = api.sendNotification(body)

        // The function's Int result is what this Log call returns, not the HTTP status code; on an
        // exception it comes from Log.e.
        Log.d("AGRK_NOTIF", "Response: ${response.code()} - ${response.body()?.success}")
    } catch (e: Exception) {
        Log.e("AGRK_NOTIF", "Error: ${e.message}")
    }
