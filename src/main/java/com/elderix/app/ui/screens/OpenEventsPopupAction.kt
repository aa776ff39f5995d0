/*
 * Callback object that opens the events popup by setting its shared visibility flag to true.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

class OpenEventsPopupAction(
    private val showEventsPopup: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showEventsPopup.value = true
    }
}
