package com.elderix.app.ui.screens

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import kotlin.Triple

/**
 * उद्देश्य:
 * PIN setup completion को finalize करता है।
 */
class PinSetupDone(
    private val officerData: MutableState<Triple<String, String, String>?>,
    private val prefs: SharedPreferences,
    private val webviewUrl: MutableState<String>,
    private val currentStep: MutableState<LoginStep>
) : (String) -> Unit {
    /**
     * उद्देश्य:
     * PIN setup पर officer fields, PIN और URL persist करके biometric setup step पर जाता है।
     *
     * Inputs:
     * @param pin newly entered PIN.
     *
     * Output:
     * - Officer data होने पर prefs में save होता है।
     * - Step SETUP_BIOMETRIC पर set होता है।
     */
    override fun invoke(pin: String) {
        getOfficerData(officerData)?.let { d ->
            prefs.edit().putString("officer_id", d.first)
                .putString("officer_name", d.second)
                .putString("officer_designation", d.third)
                .putString("officer_pin", pin)
                .putString("webview_url", getWebviewUrl(webviewUrl))
                .apply()
        }
        setCurrentStep(currentStep, LoginStep.SETUP_BIOMETRIC)
    }
}
