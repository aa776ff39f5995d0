package com.elderix.app.ui.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Waits 150 ms before scrolling, then brings the address field to the top, adding its on-screen
 * y in addressScrollPos at that moment to the current scroll.
 */
internal suspend fun scrollToAddressAfterDelay(scrollState: ScrollState, addressScrollPos: MutableState<Int>) {
    delay(150); scrollState.animateScrollTo(scrollState.value + addressScrollPos.value)
}
