/*
 * Builds the events list content for a lazy column: a header with language toggle and refresh, a
 * filter selector, then a loading indicator, an empty message or the filtered events two cards per
 * row, and a footer. The class is a function over LazyListScope, so an instance can be handed over
 * as the column's content. Its callbacks write to the shared MutableState holders passed in, whose
 * new values feed the next composition.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elderix.app.data.model.EventItem

internal class EventsScreenListContent(
    private val filtered: List<EventItem>,
    private val isHindiState: MutableState<Boolean>,
    private val eventsState: MutableState<List<EventItem>>,
    private val filterStatusState: MutableState<String>,
    private val isLoadingState: MutableState<Boolean>,
    private val selectedEventState: MutableState<EventItem?>,
    // Reloads the events; a list builder has no coroutine scope, so the screen supplies it.
    private val loadEvents: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            EventsHeaderSection(
                isHindi = isHindiState.value,
                onToggleLanguage = { isHindiState.value = !isHindiState.value },
                onRefresh = loadEvents
            )
        }
        lazyColumn.item {
            FilterSection(
                isHindi = isHindiState.value,
                selectedFilter = filterStatusState.value,
                onFilterChange = { filterStatusState.value = it }
            )
        }
        // Loading is checked first, so the empty message stays hidden while a load is running even
        // if the filtered list is empty.
        if (isLoadingState.value) {
            lazyColumn.item {
                LoadingIndicator()
            }
        } else if (filtered.isEmpty()) {
            lazyColumn.item {
                EmptyState(
                    message = getStrings(isHindiState).noEventsFound,
                    subMessage = getStrings(isHindiState).tryDifferentFilters
                )
            }
        } else {
            // Two cards per row, each row tagged with its index for color cycling.
            val rows = filtered.chunked(2).mapIndexed { index, pair -> index to pair }
            // Each item destructures an (index, cards) pair; every row holds two events except the
            // last, which holds one when the count is odd.
            lazyColumn.items(rows) { (pairIndex, pair) ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    pair.forEachIndexed { indexInRow, event ->
                        val absoluteIndex = pairIndex * 2 + indexInRow
                        // Colors cycle across the whole list, not per row: the second card of row
                        // 2 gets index 2 * 2 + 1 = 5, wrapped by the palette size.
                        val (baseColor, badgeColor) = eventColors[absoluteIndex % eventColors.size]
                        FullEventCard(
                            event = event,
                            isHindi = isHindiState.value,
                            baseColor = baseColor,
                            badgeColor = badgeColor,
                            modifier = Modifier.weight(1f),
                            onReadMore = remember(event) { { selectedEventState.value = event } }
                        )
                    }
                    // Keeps a lone card at half the row width.
                    if (pair.size == 1) {
                        Box(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
        // Added after the branch, so the footer shows in the loading, empty and list states alike.
        lazyColumn.item { footerContent() }
    }
}
