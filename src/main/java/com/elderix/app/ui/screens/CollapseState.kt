/*
 * Dismiss callback that closes the state list by setting expandState to false.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class CollapseState(
    private val expandState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expandState.value = false
    }
}
