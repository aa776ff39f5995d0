/*
 * Stores the chosen state, clears any earlier district so none from the previous state stays
 * selected, and closes the state dropdown.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class StateSelected(
    private val selectedState: MutableState<String>,
    private val selectedDistrict: MutableState<String>,
    private val stateExpanded: MutableState<Boolean>,
) : (String) -> Unit {
    override operator fun invoke(it: String) { selectedState.value = it; selectedDistrict.value = ""; stateExpanded.value = false }
}
