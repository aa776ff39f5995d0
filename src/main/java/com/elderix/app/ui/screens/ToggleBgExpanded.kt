/*
 * Click callback that flips expandBG, opening the BG list when it is closed and closing it when it
 * is open.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class ToggleBgExpanded(private val expandBG: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expandBG.value = !expandBG.value
    }
}
