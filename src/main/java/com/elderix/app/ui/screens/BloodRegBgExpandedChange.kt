/*
 * Callback that stores the new expanded or collapsed flag of the blood-group dropdown.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

class BloodRegBgExpandedChange(
    private val bgExpanded: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        bgExpanded.value = expanded
    }
}
