/*
 * Looks up members matching an id, mobile and name through the API; failed responses, null data
 * and exceptions all yield an empty list.
 */
package com.elderix.app.data.repository

import com.elderix.app.data.model.MemberResponse

suspend fun verifyMember(id: String, mobile: String, name: String): List<MemberResponse> {
    return try {
        val response = AGRKRepository.api.verifyMember(id, mobile, name)
        if (response.isSuccessful) response.body()?.data ?: emptyList()
        else emptyList()
    } catch (e: Exception) { emptyList() }
}
