/*
 * Decrements a shared index by one on each call, for example from 4 to 3.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class GLFullScreenViewerPreviousLambda(
    private val currentIndex: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        currentIndex.value = currentIndex.value - 1
    }
}
