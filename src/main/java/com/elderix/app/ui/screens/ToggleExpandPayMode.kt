/*
 * Flips expandPayMode by reading the current flag and writing its negation, so true becomes false.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class ToggleExpandPayMode(
    private val expandPayMode: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        writeExpandPayMode(expandPayMode, !readExpandPayMode(expandPayMode))
    }
}
