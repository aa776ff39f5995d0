/*
 * Runs the stored click callback with the one event captured at construction.
 */
package com.elderix.app.ui.screens

import com.elderix.app.data.model.EventItem

internal class EventsCarouselEventClick(
    private val onEventClick: (EventItem) -> Unit,
    private val event: EventItem,
) : () -> Unit {
    override fun invoke() {
        onEventClick(event)
    }
}
