/*
 * Flips the shared privacyExpandedState on each call, so Compose readers of it show the section
 * opened or closed.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

// Expands or collapses the privacy section.
internal class MoreScreenPrivacyToggleAction(
    private val privacyExpandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        privacyExpandedState.value = !privacyExpandedState.value
    }
}
