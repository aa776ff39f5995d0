/*
 * Callback object that opens the donors popup by setting its shared visibility flag to true.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

class OpenDonorsPopupAction(
    private val showDonorsPopup: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDonorsPopup.value = true
    }
}
