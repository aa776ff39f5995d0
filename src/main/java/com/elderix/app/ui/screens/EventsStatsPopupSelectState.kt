/*
 * Stores the captured state name as the current selection when invoked.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

private class EventsStatsPopupSelectState(
    private val state: String,
    private val selectedState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        selectedState.value = state
    }
}
