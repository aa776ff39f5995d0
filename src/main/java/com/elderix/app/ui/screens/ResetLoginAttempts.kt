package com.elderix.app.ui.screens

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

/**
 * उद्देश्य:
 * Successful login पर fail counters reset करके stored officer data के साथ success callback चलाता है।
 */
class ResetLoginAttempts(
    private val prefs: SharedPreferences,
    private val onLoginSuccess: (String, String, String) -> Unit,
    private val failCount: MutableState<Int>,
    private val lockUntil: MutableState<Long>
) : () -> Unit {
    /**
     * उद्देश्य:
     * Successful login के बाद fail count और lock timer clear करता है।
     *
     * Workflow summary:
     * पहले is_logged_in set होता है और failure counters clear होते हैं।
     * फिर officer id/name/url persisted fields से लोड होकर onLoginSuccess callback में जाते हैं।
     *
     * Side effects:
     * - Reads stored values from prefs (`webview_url`, `officer_id`, `officer_name`).
     * - Triggers parent callback onLoginSuccess.
     */
    override fun invoke() {
        prefs.edit()
            .putBoolean("is_logged_in", true)
            .putInt("fail_count", 0)
            .putLong("lock_until", 0L)
            .apply()
        setFailCount(failCount, 0)
        setLockUntil(lockUntil, 0L)
        val webUrl = prefs.getString("webview_url", "") ?: ""
        val officerId = prefs.getString("officer_id", "") ?: ""
        val officerName = prefs.getString("officer_name", "") ?: ""
        onLoginSuccess(officerId, officerName, webUrl)
    }
}
