/*
 * Builds a close handler that runs onDismiss first, then resets level to 0.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal fun membersStatsPopupDismiss(onDismiss: () -> Unit, level: MutableState<Int>): () -> Unit = {
    onDismiss()
    level.value = 0
}
