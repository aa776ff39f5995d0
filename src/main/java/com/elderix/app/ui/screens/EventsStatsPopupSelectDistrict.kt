/*
 * Stores the captured district name as the current selection when invoked, for the stats popup.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

private class EventsStatsPopupSelectDistrict(
    private val district: String,
    private val selectedDistrict: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        selectedDistrict.value = district
    }
}
