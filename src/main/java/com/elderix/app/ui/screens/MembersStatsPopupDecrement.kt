/*
 * Builds a callback that lowers the shared level state by one on each call.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

private fun membersStatsPopupDecrement(level: MutableState<Int>): () -> Unit = {
    level.value = (level.value - 1)
}
