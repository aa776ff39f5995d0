package com.elderix.app.ui.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Waits 150 ms, then brings the state field to the top: stateScrollPos holds its on-screen y at
 * that moment, so it is added to the current scroll to give a content offset.
 */
internal suspend fun scrollToStateAfterDelay(scrollState: ScrollState, stateScrollPos: MutableState<Int>) {
    delay(150); scrollState.animateScrollTo(scrollState.value + stateScrollPos.value)
}
