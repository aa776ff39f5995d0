/*
 * Shows the scrolling ticker as a lazy-list item. It falls back to a fixed message whenever the
 * shared ticker text is empty.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import com.elderix.app.data.model.EventItem

class TickerItem(
    private val nextEvent: EventItem?,
    private val tickerText: MutableState<String>,
    private val isEnglish: MutableState<Boolean>,
    private val tickerSpeed: MutableState<Int>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val finalTickerText =
            tickerText.value.ifEmpty {
                "🌟 Sunrise Community Trust — सेवा ही धर्म है  ◆  📞 Helpline: +91-5550100200"
            }

        // Keying on the text throws away the marquee's remembered state and restarts it whenever
        // the message changes, so new text scrolls from the beginning.
        key(finalTickerText) {
            LiveMarqueeTicker(
                text = "  $finalTickerText  ",
                nextEvent = nextEvent,
                isEnglish = isEnglish.value,
                tickerSpeed = tickerSpeed.value,
            )
        }
    }
}
