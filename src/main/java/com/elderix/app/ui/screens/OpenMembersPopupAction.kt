/*
 * Callback object that opens the members popup by setting its shared visibility flag to true.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

class OpenMembersPopupAction(
    private val showMembersPopup: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showMembersPopup.value = true
    }
}
