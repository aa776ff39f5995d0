/*
 * Flips a shared language flag on each call; calling twice restores it.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class GalleryScreenHindiToggleLambda(
    private val isHindi: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isHindi.value = !isHindi.value
    }
}
