/*
 * Builds a suspend block that loads committee members from AGRKRepository.api and turns an error
 * status or a missing body into an empty list.
 */
package com.elderix.app.data.repository

import com.elderix.app.data.model.CommitteeMemberResponse

private fun committeeFromApiBlock(): suspend kotlinx.coroutines.CoroutineScope.() -> List<CommitteeMemberResponse> = {
                    try {
                        val resp = AGRKRepository.api.getCommittee()
                        (if (resp.isSuccessful) resp.body()?.data else null) ?: emptyList()
                    } catch (e: Exception) {
                        // Thrown exceptions also give an empty list, so callers never see an
                        // error.
                        emptyList()
                    }
}
