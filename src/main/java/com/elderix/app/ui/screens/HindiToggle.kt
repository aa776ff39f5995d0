/*
 * Flips the shared language flag between Hindi and English on each call.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class HindiToggle(private val isHindi: MutableState<Boolean>) : () -> Unit {
    override operator fun invoke() = isHindi.let { it.value = !it.value }
}
