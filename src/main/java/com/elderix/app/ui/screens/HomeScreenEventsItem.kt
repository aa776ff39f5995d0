/*
 * Draws the home screen's events section as a lazy-list item: a bilingual header whose action
 * opens the Events route, then either a loading spinner or an event carousel. The event list,
 * language flag and selected event are MutableState objects passed in by the caller. Reading them
 * here recomposes the item when they change, and a tapped event is written back into the shared
 * selection state.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elderix.app.data.model.EventItem
import com.elderix.app.navigation.NavScreen
import com.elderix.app.ui.components.SectionHeader

class HomeScreenEventsItem(
    private val onNavigate: (String) -> Unit,
    private val isEnglish: MutableState<Boolean>,
    private val events: MutableState<List<EventItem>>,
    private val selectedEvent: MutableState<EventItem?>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) = with(item) {
        SectionHeader(
            title = if (isEnglish.value) "Our Events" else "हमारे कार्यक्रम",
            action = if (isEnglish.value) "See All" else "सभी देखें",
            onAction = { onNavigate(NavScreen.Events.route) }
        )
        Spacer(modifier = Modifier.height(10.dp))

        // With no separate loaded flag checked, a list that stays empty keeps the spinner on
        // screen.
        if (events.value.isEmpty()) {
            // No events yet: show a spinner in their place
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(30.dp),
                contentAlignment = Alignment.Center
            ) { CircularProgressIndicator(modifier = Modifier.size(32.dp), color = saffronMid) }
        } else {
            // Tapping a card stores that event in selectedEvent; nothing else in this item reads
            // it.
            EventsCarousel(
                events = events.value,
                isEnglish = isEnglish.value,
                onEventClick = { selectedEvent.value = it }
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}
