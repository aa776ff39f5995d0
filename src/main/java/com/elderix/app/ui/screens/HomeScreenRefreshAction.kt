/*
 * Reloads all home screen data from the repository in one coroutine and writes each result into
 * the shared Compose states. The refreshing flag stops a new run from starting while one is in
 * progress. It is set at the start of the coroutine and cleared only after the last state is
 * written. The fetches run in sequence inside that one coroutine.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState
import com.elderix.app.data.model.DonorsStatsResponse
import com.elderix.app.data.model.EventItem
import com.elderix.app.data.model.EventsStatsResponse
import com.elderix.app.data.model.MembersStatsResponse
import com.elderix.app.data.model.SlideItem
import com.elderix.app.data.model.StatsResponse
import com.elderix.app.data.repository.AGRKRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HomeScreenRefreshAction(
    private val coroutineScope: CoroutineScope,
    private val isRefreshing: MutableState<Boolean>,
    private val heroSlides: MutableState<List<SlideItem>>,
    private val stats: MutableState<StatsResponse?>,
    private val events: MutableState<List<EventItem>>,
    private val membersStats: MutableState<MembersStatsResponse?>,
    private val donorsStats: MutableState<DonorsStatsResponse?>,
    private val eventsStats: MutableState<EventsStatsResponse?>,
    private val isEnglish: MutableState<Boolean>,
    private val tickerText: MutableState<String>,
    private val tickerSpeed: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // Ignore the request while a refresh is already running
        if (!isRefreshing.value) {
            coroutineScope.launch {
                isRefreshing.value = true
                heroSlides.value = AGRKRepository.getHeroSlides()
                // Stats and events are both fetched before either is published, so the two states
                // update together.
                val statsResponse = AGRKRepository.getStats()
                val eventList = AGRKRepository.getEventsFromApi()
                stats.value = statsResponse
                events.value = eventList
                membersStats.value = AGRKRepository.getMembersStats()
                donorsStats.value = AGRKRepository.getDonorsStats()
                eventsStats.value = AGRKRepository.getEventsStats()
                val ticker = AGRKRepository.getTicker()
                // Use the ticker in the chosen language, falling back to the other one
                val text = if (isEnglish.value) {
                    ticker?.tickerEn?.ifEmpty { ticker.tickerHi } ?: ""
                } else {
                    ticker?.tickerHi?.ifEmpty { ticker.tickerEn } ?: ""
                }
                // When both languages give an empty string, fixed fallback text is shown instead.
                tickerText.value = text.ifEmpty {
                    "\ud83c\udf1f Sample Community Trust \u2014 \u0938\u0947\u0935\u093e \u0939\u0940 \u0927\u0930\u094d\u092e \u0939\u0948   \u25c6   \ud83d\udcde Helpline: +91-5550100200"
                }
                // Without a ticker, the speed defaults to 60.
                tickerSpeed.value = ticker?.speedSec ?: 60
                // Cleared last so that the guard in invoke allows the next refresh.
                isRefreshing.value = false
            }
        }
    }
}
