package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

// Switches the screen language between Hindi and English.
internal class MoreScreenHindiToggleAction(
    private val isHindiState: MutableState<Boolean>
) : () -> Unit {
    /**
     * Flips the flag on every call, so two taps return to the starting language.
     */
    override fun invoke() {
        isHindiState.value = !isHindiState.value
    }
}
