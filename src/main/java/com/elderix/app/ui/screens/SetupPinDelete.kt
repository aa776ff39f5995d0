/*
 * Backspace handler for the two-phase PIN setup: it clears any error, then removes the last digit
 * from the PIN that the current phase is filling.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class SetupPinDelete(
    private val errorState: MutableState<String>,
    private val phaseState: MutableState<Int>,
    private val pin1State: MutableState<String>,
    private val pin2State: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        writePinError(errorState, "")
        // Any phase other than 1 edits the confirmation PIN, and dropLast on an empty PIN leaves
        // it empty.
        if (readPhase(phaseState) == 1) {
            writePin1(pin1State, readPin1(pin1State).dropLast(1))
        } else {
            writePin2(pin2State, readPin2(pin2State).dropLast(1))
        }
    }
}
