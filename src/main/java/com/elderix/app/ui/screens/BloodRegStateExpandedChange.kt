/*
 * Callback that stores the new expanded or collapsed flag of the state dropdown.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

class BloodRegStateExpandedChange(
    private val stateExpanded: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        stateExpanded.value = expanded
    }
}
