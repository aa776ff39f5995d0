/*
 * Logs a member in by posting member_id and phone as a JSON body; any exception becomes null.
 */
package com.elderix.app.data.repository

import com.elderix.app.data.model.MemberLoginResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun AGRKRepository.memberLogin(memberId: String, phone: String): MemberLoginResponse? = try {
    val json = JSONObject().put("member_id", memberId).put("phone", phone).toString()
    val body = json.toRequestBody("application/json".toMediaTypeOrNull())
    val r = api.memberLogin(body)
    // Both a 2xx status and a body success flag of true are required, so a 2xx reply with success
    // false still yields null.
    if (r.isSuccessful && r.body()?.success == true) r.body()?.data else null
} catch (_: Exception) { null }
