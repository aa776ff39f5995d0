/*
 * Records the captured event in the shared selection state when invoked, replacing any event
 * chosen before.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState
import com.elderix.app.data.model.EventItem

private class EventsStatsPopupSelectEvent(
    private val event: EventItem,
    private val selectedEvent: MutableState<EventItem?>,
) : () -> Unit {
    override fun invoke() {
        selectedEvent.value = event
    }
}
