package com.elderix.app.ui.screens

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

/**
 * उद्देश्य:
 * दूसरे login flow में failed attempt count बढ़ाकर persist करता है।
 */
class IdPasswordFailCountIncrement(
    private val prefs: SharedPreferences,
    private val failCount: MutableState<Int>,
    private val lockUntil: MutableState<Long>
) : () -> Unit {
    /**
     * उद्देश्य:
     * Attempt failure के बाद failed count बढ़ाता है और 3 या अधिक attempts पर 30 मिनट का lock set करता है।
     * SharedPreferences keys FailCountIncrement जैसी ही हैं।
     * Inputs: फेलियर पर संबंधित कॉलबैक।
     * Output: failCount/lockUntil states और prefs update होते हैं।
     */
    override fun invoke() {
        val newCount = getFailCount(failCount) + 1
        setFailCount(failCount, newCount)
        if (newCount >= 3) {
            val thirtyMin = 30L * 60L * 1000L
            val lockTime = System.currentTimeMillis() + thirtyMin
            setLockUntil(lockUntil, lockTime)
            prefs.edit().putInt("fail_count", newCount)
                .putLong("lock_until", lockTime).apply()
        } else {
            prefs.edit().putInt("fail_count", newCount).apply()
        }
    }
}
