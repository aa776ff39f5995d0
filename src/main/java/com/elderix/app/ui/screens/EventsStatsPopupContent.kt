/*
 * Shows a three-level drill-down popup of events: a list of states, then the districts of the
 * chosen state, then the events in the chosen district. Which level is drawn depends only on two
 * caller-owned strings, selectedState and selectedDistrict. An empty state and district give the
 * state list, a state alone gives districts, and any other case gives events. Row clicks fill
 * these strings in order. Back clears both, and close clears both and then calls onDismiss.
 * Picking an event writes it to selectedEvent, and the popup leaves any reaction to that write to
 * the caller.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elderix.app.data.model.EventItem

/**
 * Keeps no selection of its own; every level change goes through the passed-in MutableState
 * objects, so the caller sees and can reset each step.
 */
internal class EventsStatsPopupContent(
    private val isEnglish: Boolean,
    private val onDismiss: () -> Unit,
    private val selectedState: MutableState<String>,
    private val selectedDistrict: MutableState<String>,
    private val allEvents: List<EventItem>,
    private val selectedEvent: MutableState<EventItem?>
) {

    // State from the event's own field, else the last part of its location
    private fun effState(e: EventItem) = if (e.state.isNotEmpty()) e.state.trim()
        else e.location.split(",").let { if (it.size >= 2) it.last().trim() else "अन्य" }

    // District from the event's own field, else the first part of its location
    private fun effDistrict(e: EventItem) = if (e.district.isNotEmpty()) e.district.trim()
        else e.location.split(",").first().trim().ifEmpty { "अन्य" }

    /**
     * Reads the selection states during composition, so each write to them recomposes this content
     * at the new level. The groupings are rebuilt from allEvents on every recomposition rather
     * than cached.
     */
    @Composable
    fun ColumnScope.Content() {
        val isEn = isEnglish
        val events = allEvents
        // Row accent for state entries, matching the left end of the header gradient.
        val GREEN = Color(0xFF1B5E20)

        Column {
            // Header with back button + dismiss
            Box(
                modifier = Modifier.fillMaxWidth()
                    .background(Brush.horizontalGradient(listOf(Color(0xFF1B5E20), Color(0xFF388E3C))))
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (selectedState.value.isNotEmpty()) {
                        // Clears both selections at once, so back from the event list returns to
                        // the state list, not to that state's districts.
                        IconButton(onClick = { selectedDistrict.value = ""; selectedState.value = "" }, modifier = Modifier.size(30.dp)) {
                            Icon(Icons.Default.ArrowBack, contentDescription = "Back", tint = Color.White, modifier = Modifier.size(18.dp))
                        }
                        Spacer(Modifier.width(4.dp))
                    }
                    // District wins over state. For example, state "Bihar" with district "Patna"
                    // gives "📌 Patna", and "Bihar" alone gives "🗺️ Bihar".
                    val title = when {
                        selectedDistrict.value.isNotEmpty() -> "📌 ${selectedDistrict.value}"
                        selectedState.value.isNotEmpty()    -> "🗺️ ${selectedState.value}"
                        else                                -> "📅 ${if (isEn) "Events by State" else "राज्यवार कार्यक्रम"}"
                    }
                    Text(title, modifier = Modifier.weight(1f), color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.ExtraBold)
                    // Resets the selection before onDismiss, so the popup opens at the state list
                    // the next time it is shown.
                    IconButton(onClick = { selectedState.value = ""; selectedDistrict.value = ""; onDismiss() }, modifier = Modifier.size(30.dp)) {
                        Icon(Icons.Default.Close, contentDescription = "Close", tint = Color.White, modifier = Modifier.size(18.dp))
                    }
                }
            }

            // Content
            Column(
                modifier = Modifier.padding(14.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                when {
                    // STEP 1: States
                    selectedState.value.isEmpty() && selectedDistrict.value.isEmpty() -> {
                        // mutableMapOf keeps insertion order, and each key is the first spelling
                        // seen, so that spelling is what the row shows and what a click stores.
                        val stateMap = mutableMapOf<String, MutableList<EventItem>>()
                        // Every event is counted under exactly one state. One with no state field
                        // and a location without a comma goes under "अन्य". For example, "Patna,
                        // Bihar" gives "Bihar", while "Patna" alone gives "अन्य".
                        // The same state in another letter case joins the row first seen, as steps 2
                        // and 3 match states ignoring case.
                        for (e in events) effState(e).let { st ->
                            stateMap.getOrPut(stateMap.keys.firstOrNull { it.equals(st, ignoreCase = true) } ?: st) { mutableListOf() }.add(e)
                        }
                        // The sort is stable, so states with equal counts keep first-seen order.
                        // For example, Bihar with 5 events, UP with 3 and Goa with 3 list as
                        // Bihar, UP, Goa. The stored key is later matched ignoring case, so its
                        // letter case does not matter.
                        if (stateMap.isEmpty()) Text(if (isEn) "No events found" else "कोई कार्यक्रम नहीं", color = Color(0xFF666666), fontSize = 13.sp)
                        else stateMap.entries.sortedByDescending { it.value.size }.forEach { (state, list) ->
                            PopupOptionRow("🗺️", state, "${list.size} ${if (isEn) "events" else "कार्यक्रम"}", list.size, GREEN, true) { selectedState.value = state }
                        }
                    }
                    // STEP 2: Districts
                    selectedState.value.isNotEmpty() && selectedDistrict.value.isEmpty() -> {
                        // Compares the trimmed derived state case-insensitively, so an event whose
                        // state is "Bihar" still lands under a "bihar" row, as step 1 groups them.
                        val stateEvents = events.filter { effState(it).equals(selectedState.value, ignoreCase = true) }
                        // Groups districts the same way as step 1 but only within the chosen
                        // state. An event with no district field and location "Patna, Bihar" falls
                        // under "Patna", while an empty location gives "अन्य".
                        val distMap = mutableMapOf<String, MutableList<EventItem>>()
                        for (e in stateEvents) effDistrict(e).let { d ->
                            distMap.getOrPut(distMap.keys.firstOrNull { it.equals(d, ignoreCase = true) } ?: d) { mutableListOf() }.add(e)
                        }
                        // Empty only when no event's derived state matches the selection, which
                        // can happen if allEvents changes while a state is selected.
                        if (distMap.isEmpty()) Text(if (isEn) "No events found" else "कोई कार्यक्रम नहीं", color = Color(0xFF666666), fontSize = 13.sp)
                        else distMap.entries.sortedByDescending { it.value.size }.forEach { (dist, list) ->
                            PopupOptionRow("📌", dist, "${list.size} ${if (isEn) "events" else "कार्यक्रम"}", list.size, Color(0xFF1565C0), true) { selectedDistrict.value = dist }
                        }
                    }
                    // STEP 3: Event list
                    else -> {
                        // Re-derives both keys for every event instead of reusing the step 2 map.
                        // This branch is also reached when a district is set while the state is
                        // empty, and the state test then compares against an empty string.
                        val filtered = events.filter {
                            effState(it).equals(selectedState.value, ignoreCase = true) &&
                            effDistrict(it).equals(selectedDistrict.value, ignoreCase = true)
                        }
                        // The cards appear in allEvents order, because filter keeps the original
                        // order and nothing sorts them.
                        if (filtered.isEmpty()) Text(if (isEn) "No events found" else "कोई कार्यक्रम नहीं", color = Color(0xFF666666), fontSize = 13.sp)
                        // Clicking an event card selects it
                        else filtered.forEach { e ->
                            EventMiniCard(e, isEn) { selectedEvent.value = e }
                        }
                    }
                }
            }
        }
    }
}
