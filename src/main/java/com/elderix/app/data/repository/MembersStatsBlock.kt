/*
 * Builds a suspend block that fetches member statistics and returns the response's data field, or
 * null on an error status, a missing body or an exception.
 */
package com.elderix.app.data.repository

import com.elderix.app.data.model.MembersStatsResponse

private fun membersStatsBlock(): suspend kotlinx.coroutines.CoroutineScope.() -> MembersStatsResponse? = {
                    try {
                        val resp = AGRKRepository.api.getMembersStats()
                        if (resp.isSuccessful) resp.body()?.data else null
                    } catch (e: Exception) {
                        null
                    }
}
