/*
 * The phase (1 is the first PIN, 2 is the confirmation), both PIN strings and the error text live
 * in caller-owned MutableStates, so each press reads and writes them through helper accessors.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

/**
 * `SetupPinStep`'s digit-button handler: fills the first PIN, then the
 * confirmation, and either reports the PIN or starts over on a mismatch.
 */
internal class SetupPinDigitInput(
    private val onPinSet: (String) -> Unit,
    private val errorState: MutableState<String>,
    private val phaseState: MutableState<Int>,
    private val pin1State: MutableState<String>,
    private val pin2State: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(digit: String) {
        writePinError(errorState, "")
        // There is no else branch, so a press on a full PIN only clears the error.
        when {
            readPhase(phaseState) == 1 && readPin1(pin1State).length < 6 -> {
                writePin1(pin1State, readPin1(pin1State) + digit)
                // The sixth digit switches to phase 2, so the next press starts the confirmation.
                if (readPin1(pin1State).length == 6) writePhase(phaseState, 2)
            }
            readPhase(phaseState) == 2 && readPin2(pin2State).length < 6 -> {
                writePin2(pin2State, readPin2(pin2State) + digit)
                if (readPin2(pin2State).length == 6) {
                    // For example, entering 123456 and then 123457 fails here, so both PINs reset
                    // and entry restarts in phase 1 with the error shown.
                    if (readPin1(pin1State) == readPin2(pin2State)) {
                        // After a match the phase stays 2 and pin2 stays full, so later digits
                        // change nothing but the error.
                        onPinSet(readPin1(pin1State))
                    } else {
                        writePinError(errorState, "PIN match नहीं हुई, फिर से try करें")
                        writePin1(pin1State, "")
                        writePin2(pin2State, "")
                        writePhase(phaseState, 1)
                    }
                }
            }
        }
    }
}
