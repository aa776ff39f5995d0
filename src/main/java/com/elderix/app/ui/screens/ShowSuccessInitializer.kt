/*
 * Each call returns a new Compose mutable state whose value starts false.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowSuccessInitializer : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
