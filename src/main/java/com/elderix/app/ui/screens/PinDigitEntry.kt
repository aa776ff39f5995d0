package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

/**
 * उद्देश्य:
 * on-screen numpad से digit append करता है।
 */
class PinDigitEntry(
    private val savedPin: String,
    private val onSuccess: () -> Unit,
    private val onFail: () -> Unit,
    private val errorMsg: MutableState<String>,
    private val enteredPin: MutableState<String>
) : (String) -> Unit {
    /**
     * उद्देश्य:
     * PIN digit entry handle करता है और 6-digit पूरे होने पर saved PIN से verify करके success/fail flow चलाता है।
     *
     * Inputs: दबाया गया digit।
     * Output: सही PIN पर onSuccess; गलत PIN पर error message, entry reset और onFail।
     */
    override fun invoke(digit: String) {
        setErrorMsg(errorMsg, "")
        if (getEnteredPin(enteredPin).length < 6) {
            setEnteredPin(enteredPin, getEnteredPin(enteredPin) + digit)
            if (getEnteredPin(enteredPin).length == 6) {
                if (getEnteredPin(enteredPin) == savedPin) {
                    onSuccess()
                } else {
                    setErrorMsg(errorMsg, "गलत PIN")
                    setEnteredPin(enteredPin, "")
                    onFail()
                }
            }
        }
    }
}
