/*
 * Produces a new boolean state on each invocation, always starting with the value false.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object IsHindiState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
