/*
 * A one-argument callback: it stores the given mode in selectedPayMode, then writes false to
 * expandPayMode, in that order.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class SelectPayMode(
    private val selectedPayMode: MutableState<String>,
    private val expandPayMode: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(mode: String) {
        writeSelectedPayMode(selectedPayMode, mode)
        writeExpandPayMode(expandPayMode, false)
    }
}
