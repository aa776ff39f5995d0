package com.elderix.app.ui.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Waits 150 ms, then animates to the offset in stateScrollPos at that moment.
 */
internal suspend fun scrollToStateAfterDelay(scrollState: ScrollState, stateScrollPos: MutableState<Int>) {
    delay(150); scrollState.animateScrollTo(stateScrollPos.value)
}
