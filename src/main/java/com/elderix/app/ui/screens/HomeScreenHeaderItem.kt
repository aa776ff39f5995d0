/*
 * Builds the header item of a lazy list and connects its language toggle and refresh callbacks to
 * state that the rest of the screen shares. The refresh action receives every field of this class,
 * including the coroutine scope, so it can launch work and write results back into the same
 * holders.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.elderix.app.data.model.DonorsStatsResponse
import com.elderix.app.data.model.EventItem
import com.elderix.app.data.model.EventsStatsResponse
import com.elderix.app.data.model.MembersStatsResponse
import com.elderix.app.data.model.SlideItem
import com.elderix.app.data.model.StatsResponse
import kotlinx.coroutines.CoroutineScope

class HomeScreenHeaderItem(
    private val isEnglish: MutableState<Boolean>,
    private val isRefreshing: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val heroSlides: MutableState<List<SlideItem>>,
    private val stats: MutableState<StatsResponse?>,
    private val events: MutableState<List<EventItem>>,
    private val membersStats: MutableState<MembersStatsResponse?>,
    private val donorsStats: MutableState<DonorsStatsResponse?>,
    private val eventsStats: MutableState<EventsStatsResponse?>,
    private val tickerText: MutableState<String>,
    private val tickerSpeed: MutableState<Int>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        SlimSaffronHeader(
            isEnglish = isEnglish.value,
            isRefreshing = isRefreshing.value,
            onToggleLanguage = remember {
                {
                    // Every composable that reads isEnglish.value recomposes after this write.
                    isEnglish.value = !isEnglish.value
                }
            },
            onRefresh = remember {
                HomeScreenRefreshAction(
                    coroutineScope, isRefreshing, heroSlides, stats, events, membersStats,
                    donorsStats, eventsStats, isEnglish, tickerText, tickerSpeed
                )
            },
        )
    }
}
