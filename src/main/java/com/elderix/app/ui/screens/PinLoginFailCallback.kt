package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

/**
 * `PinLoginStep`'s biometric failure handler: shows the mismatch
 * message, then reports the failure.
 */
internal class PinLoginFailCallback(
    private val onFail: () -> Unit,
    private val errorMsgState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // The message is written before onFail runs, so it is already set when the caller reacts
        // to the failure.
        writePinLoginError(errorMsgState, "Fingerprint match नहीं हुआ")
        onFail()
    }
}
