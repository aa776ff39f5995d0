/*
 * Increments a shared index by one on each call, for example from 3 to 4.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class GLFullScreenViewerNextLambda(
    private val currentIndex: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        currentIndex.value = currentIndex.value + 1
    }
}
