package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Click action for the language toggle. Toggles the mutable [isHindi] state
 * between English (`false`) and Hindi (`true`).
 */
internal class HindiToggleAction(
    private val isHindi: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Writing the state recomposes every reader, so all labels switch language together.
        isHindi.value = !isHindi.value
    }
}
