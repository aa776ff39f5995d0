/*
 * Callback object that opens the impact popup by setting its shared visibility flag to true.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

class OpenImpactPopupAction(
    private val showImpactPopup: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showImpactPopup.value = true
    }
}
