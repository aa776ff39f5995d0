/*
 * Builds a callback that sets the shared level state to 1 when invoked.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

private fun membersStatsPopupSetLevelOne(level: MutableState<Int>): () -> Unit =
    { level.value = 1 }
