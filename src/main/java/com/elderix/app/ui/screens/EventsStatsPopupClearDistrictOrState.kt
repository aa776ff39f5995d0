/*
 * Steps the selection back one level on each call, clearing the district before the state.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

private class EventsStatsPopupClearDistrictOrState(
    private val selectedDistrict: MutableState<String>,
    private val selectedState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // An empty district means the state is the deepest level selected.
        if (selectedDistrict.value.length > 0) {
            selectedDistrict.value = ""
        } else {
            selectedState.value = ""
        }
    }
}
