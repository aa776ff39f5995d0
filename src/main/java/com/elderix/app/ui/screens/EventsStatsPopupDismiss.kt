/*
 * Closes the popup through the callback, then resets both selections so it reopens at the top
 * level.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class EventsStatsPopupDismiss(
    private val onDismiss: () -> Unit,
    private val selectedState: MutableState<String>,
    private val selectedDistrict: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        selectedState.value = ""
        selectedDistrict.value = ""
    }
}
