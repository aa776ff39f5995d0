package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

/**
 * उद्देश्य:
 * अंतिम digit delete करता है।
 */
class PinBackspace(
    private val enteredPin: MutableState<String>,
    private val errorMsg: MutableState<String>
) : () -> Unit {
    /**
     * उद्देश्य:
     * Entered PIN से अंतिम digit हटाता है और error message clear करता है।
     */
    override fun invoke() {
        setEnteredPin(enteredPin, getEnteredPin(enteredPin).dropLast(1))
        setErrorMsg(errorMsg, "")
    }
}
