package com.elderix.app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp

/**
 * उद्देश्य:
 * PIN error message render करता है।
 */
class PinErrorText(
    private val errorMsg: MutableState<String>
) {
    /**
     * उद्देश्य:
     * PIN validation failure message को लाल रंग और 12sp text में दिखाता है।
     * Inputs: AnimatedVisibility scope और errorMsg state।
     * Output: error text render होता है।
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Text(
            text = getErrorMsg(errorMsg),
            color = OfficerRed,
            fontSize = 12.sp
        )
    }
}
