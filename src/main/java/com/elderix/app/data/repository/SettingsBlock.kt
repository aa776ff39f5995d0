/*
 * Builds a suspend block that fetches settings and returns the response's data field, or null on
 * an error status, a missing body or an exception.
 */
package com.elderix.app.data.repository

import com.elderix.app.data.model.SettingsResponse

private fun settingsBlock(): suspend kotlinx.coroutines.CoroutineScope.() -> SettingsResponse? = {
                    try {
                        val resp = AGRKRepository.api.getSettings()
                        if (resp.isSuccessful) resp.body()?.data else null
                    } catch (e: Exception) {
                        null
                    }
}
