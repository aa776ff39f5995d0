/*
 * Flips the shared isHindi state on each call, switching which language is shown.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class AboutScreenLanguageToggle(
    private val isHindi: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isHindi.value = !isHindi.value
    }
}
