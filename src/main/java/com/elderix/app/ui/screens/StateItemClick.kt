/*
 * Stores the picked state and closes the state menu.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

class StateItemClick(
    private val selectedState: MutableState<String>,
    private val selectedDistrict: MutableState<String>,
    private val stateExpanded: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        selectedState.value = it
        // Any district chosen earlier belongs to the previous state, so it is cleared.
        selectedDistrict.value = ""
        stateExpanded.value = false
    }
}
