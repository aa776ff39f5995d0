/*
 * Waits 300 ms, then animates the scroll to maxValue, the bottom of the scrollable content.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.delay

internal suspend fun scrollToEndAfterDelay(scrollState: ScrollState) {
    delay(300); scrollState.animateScrollTo(scrollState.maxValue)
}
