/*
 * A no-argument callback that passes false to writeExpandPayMode for expandPayMode, whatever the
 * flag's current value.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class CollapseExpandPayMode(
    private val expandPayMode: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        writeExpandPayMode(expandPayMode, false)
    }
}
