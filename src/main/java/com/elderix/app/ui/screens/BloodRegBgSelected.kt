/*
 * Picking a blood group stores the chosen value and then collapses the blood-group dropdown in one
 * step.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

class BloodRegBgSelected(
    private val selectedBG: MutableState<String>,
    private val bgExpanded: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(it: String) {
        selectedBG.value = it
        bgExpanded.value = false
    }
}
