/*
 * Flips a shared expanded flag on each call, e.g. as a click handler.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class ABWorkCardToggle(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
