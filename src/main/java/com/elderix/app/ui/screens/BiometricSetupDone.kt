package com.elderix.app.ui.screens

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import kotlin.Triple

/**
 * उद्देश्य:
 * Biometric setup completion flow को finalize करता है।
 */
class BiometricSetupDone(
    private val prefs: SharedPreferences,
    private val onLoginSuccess: (String, String, String) -> Unit,
    private val officerData: MutableState<Triple<String, String, String>?>
) : (Boolean) -> Unit {
    /**
     * उद्देश्य:
     * Biometric setup decision save करके login पूरा करता है।
     * setup_done और is_logged_in flags commit होते हैं, फिर officer data के साथ success callback चलता है।
     * Inputs: biometric enable/disable का निर्णय।
     * Output: onLoginSuccess call होता है; officer data न होने पर prefs की values उपयोग होती हैं।
     */
    override fun invoke(biometricEnabled: Boolean) {
        prefs.edit()
            .putBoolean("biometric_enabled", biometricEnabled)
            .putBoolean("setup_done", true)
            .putBoolean("is_logged_in", true)
            .apply()
        val webUrl = prefs.getString("webview_url", "") ?: ""
        // Officer data state में न हो तो stored values से fallback।
        getOfficerData(officerData)?.let { d ->
            onLoginSuccess(d.first, d.second, webUrl)
        } ?: onLoginSuccess(
            prefs.getString("officer_id", "") ?: "",
            prefs.getString("officer_name", "") ?: "",
            webUrl
        )
    }
}
