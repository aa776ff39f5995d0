package com.elderix.app.ui.screens

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

/**
 * उद्देश्य:
 * Failed login attempt count बढ़ाकर persist करता है।
 */
class FailCountIncrement(
    private val prefs: SharedPreferences,
    private val failCount: MutableState<Int>,
    private val lockUntil: MutableState<Long>
) : () -> Unit {
    /**
     * उद्देश्य:
     * Failed attempt count बढ़ाता है और 3 या अधिक attempts पर 30 मिनट का lock set करता है।
     * fail_count attempts track करता है, lock_until lock का अंत समय रखता है।
     * Inputs: लॉगिन फेलियर पर संबंधित कॉलबैक।
     * Output: failCount/lockUntil states और prefs update होते हैं।
     */
    override fun invoke() {
        val newCount = getFailCount(failCount) + 1
        setFailCount(failCount, newCount)
        if (newCount >= 3) {
            val thirtyMin = 30L * 60L * 1000L
            val lockTime = System.currentTimeMillis() + thirtyMin
            setLockUntil(lockUntil, lockTime)
            // लॉक state prefs में भी save होती है।
            prefs.edit().putInt("fail_count", newCount)
                .putLong("lock_until", lockTime).apply()
        } else {
            prefs.edit().putInt("fail_count", newCount).apply()
        }
    }
}
