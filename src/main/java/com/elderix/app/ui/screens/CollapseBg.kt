/*
 * Dismiss callback that closes the BG list by setting expandBG to false.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class CollapseBg(
    private val expandBG: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expandBG.value = false
    }
}
