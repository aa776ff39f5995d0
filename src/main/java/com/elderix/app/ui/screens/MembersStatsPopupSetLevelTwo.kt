/*
 * Builds a callback that sets the shared level state to 2 when invoked.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

private fun membersStatsPopupSetLevelTwo(level: MutableState<Int>): () -> Unit =
    { level.value = 2 }
