/*
 * Records the picked district and closes the district dropdown, so one tap both selects and
 * dismisses.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class DistrictSelected(
    private val selectedDistrict: MutableState<String>,
    private val districtExpanded: MutableState<Boolean>,
) : (String) -> Unit {
    override operator fun invoke(it: String) { selectedDistrict.value = it; districtExpanded.value = false }
}
