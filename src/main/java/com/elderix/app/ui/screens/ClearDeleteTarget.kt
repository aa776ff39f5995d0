/*
 * Callback that cancels a pending delete by setting the shared deleteTarget state back to null.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

// function type: () -> Unit
internal class ClearDeleteTarget(
    private val deleteTarget: MutableState<ChatMessage?>
) : () -> Unit {
    override fun invoke() {
        this.deleteTarget.value = null
    }
}
