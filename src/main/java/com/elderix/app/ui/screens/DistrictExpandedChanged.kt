package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

// The district list only opens once a state has been chosen.
internal class DistrictExpandedChanged(
    private val selectedState: MutableState<String>,
    private val districtExpanded: MutableState<Boolean>,
) : (Boolean) -> Unit {
    /**
     * With no state chosen the request is ignored and the list keeps its current expanded value.
     */
    override operator fun invoke(it: Boolean) = if (selectedState.value.isNotEmpty()) districtExpanded.let { e -> e.value = it } else Unit
}
