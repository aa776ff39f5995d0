/*
 * Click callback that flips expandState, opening the state list when it is closed and closing it
 * when it is open.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class ToggleStateExpanded(
    private val expandState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expandState.value = !expandState.value
    }
}
