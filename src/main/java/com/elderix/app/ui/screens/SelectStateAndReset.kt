/*
 * Callback for a tapped state row: it stores that row's state name and sets the shared level to 1,
 * while blood-group selection sets it to 2.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

import com.elderix.app.data.model.StateCount

internal class SelectStateAndReset(
    private val item: StateCount,
    private val selectedState: MutableState<String>,
    private val level: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        selectedState.value = item.state
        level.value = 1
    }
}
