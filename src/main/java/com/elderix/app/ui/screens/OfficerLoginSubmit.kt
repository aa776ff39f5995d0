package com.elderix.app.ui.screens

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import kotlin.Triple

/**
 * उद्देश्य:
 * Login success के बाद URL और officer data state में रखता है और setup_done के अनुसार आगे बढ़ता है।
 */
class OfficerLoginSubmit(
    private val prefs: SharedPreferences,
    private val onLoginSuccess: (String, String, String) -> Unit,
    private val webviewUrl: MutableState<String>,
    private val officerData: MutableState<Triple<String, String, String>?>,
    private val currentStep: MutableState<LoginStep>
) : (String, String, String, String) -> Unit {
    /**
     * उद्देश्य:
     * Login submit success के बाद path decide/persist करता है: first-time setup या direct login success।
     *
     * Inputs:
     * @param id officer id from success payload.
     * @param name officer name from success payload.
     * @param desg officer designation.
     * @param url webview url to persist.
     *
     * Output:
     * - Setup पूरा न होने पर SETUP_PIN step पर जाता है।
     * - Setup पूरा होने पर is_logged_in set करके onLoginSuccess call करता है।
     */
    override fun invoke(id: String, name: String, desg: String, url: String) {
        setWebviewUrl(webviewUrl, url)
        setOfficerData(officerData, Triple(id, name, desg))
        if (!prefs.getBoolean("setup_done", false)) {
            prefs.edit().putString("webview_url", url).apply()
            setCurrentStep(currentStep, LoginStep.SETUP_PIN)
            return
        }
        prefs.edit()
            .putString("webview_url", url)
            .putBoolean("is_logged_in", true)
            .apply()
        onLoginSuccess(id, name, url)
    }
}
