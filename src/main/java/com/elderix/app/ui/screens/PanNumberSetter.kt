/*
 * Wraps a caller-owned string state as a (String) -> Unit callback that replaces its value.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class PanNumberSetter(
    private val panNumber: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Overwrites the value with whatever string arrives, empty strings included, without any
        // trimming or checks.
        panNumber.value = it
    }
}
