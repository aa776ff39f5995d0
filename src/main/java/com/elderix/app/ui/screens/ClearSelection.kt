/*
 * Resets the chosen state and district to empty strings, clearing the whole location selection in
 * one call.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

class ClearSelection(
    private val selectedState: MutableState<String>,
    private val selectedDistrict: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        selectedState.value = ""
        selectedDistrict.value = ""
    }
}
