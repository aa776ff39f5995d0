/*
 * Registers a member with multipart text fields and an optional photo part; returns the whole
 * response wrapper without checking success, or null on HTTP failure or exception.
 */
package com.elderix.app.data.repository

import com.elderix.app.data.model.ApiResponse
import com.elderix.app.data.model.RegisterMemberResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun AGRKRepository.registerMember(
    name: String, phone: String, father: String = "", email: String = "",
    address: String = "", state: String = "", district: String = "",
    blood: String = "", photo: MultipartBody.Part? = null
): ApiResponse<RegisterMemberResult>? {
    // Defaulted fields still go out as empty text parts rather than being left out.
    fun toRB(s: String) = s.toRequestBody("text/plain".toMediaTypeOrNull())
    return try {
        // Positional order must match the API's parameters; the fifth slot always gets an empty
        // string.
        val r = api.registerMember(
            toRB(name), toRB(phone), toRB(state),
            toRB(district), toRB(""), toRB(father),
            toRB(address), toRB(email), toRB(blood),
            photo
        )
        if (r.isSuccessful) r.body() else null
    } catch (_: Exception) { null }
}
