/*
 * Records the picked district and closes the district menu, serving as the click handler for its
 * items.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

class DistrictItemClick(
    private val selectedDistrict: MutableState<String>,
    private val districtExpanded: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        selectedDistrict.value = it
        districtExpanded.value = false
    }
}
