/*
 * Flips a shared Boolean state on each call, so two calls restore the starting value.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class GLFullScreenViewerCaptionToggleLambda(
    private val showCaption: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showCaption.value = !showCaption.value
    }
}
