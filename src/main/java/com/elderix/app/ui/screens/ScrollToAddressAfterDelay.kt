package com.elderix.app.ui.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Waits 150 ms before scrolling, then animates to whatever offset addressScrollPos holds at that
 * moment.
 */
internal suspend fun scrollToAddressAfterDelay(scrollState: ScrollState, addressScrollPos: MutableState<Int>) {
    delay(150); scrollState.animateScrollTo(addressScrollPos.value)
}
