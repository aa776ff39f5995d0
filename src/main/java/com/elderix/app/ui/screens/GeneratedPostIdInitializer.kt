/*
 * Each call returns a new Compose mutable state holding the integer zero.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object GeneratedPostIdInitializer : () -> MutableState<Int> {
    override fun invoke() = mutableStateOf(0)
}
