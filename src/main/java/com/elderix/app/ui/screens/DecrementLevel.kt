/*
 * Callback that lowers a shared integer state by one per call; for example, 2 becomes 1.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class DecrementLevel(
    private val level: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        level.value = level.value - 1
    }
}
