package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

class DistrictExpandedChange(
    private val selectedState: MutableState<String>,
    private val districtExpanded: MutableState<Boolean>,
) : (Boolean) -> Unit {
    /**
     * Collapse requests are ignored too, so expansion stays unchanged until a state is chosen.
     */
    override fun invoke(expanded: Boolean) {
        // The district menu only reacts once a state has been chosen.
        if (selectedState.value.isNotEmpty()) {
            districtExpanded.value = expanded
        }
    }
}
