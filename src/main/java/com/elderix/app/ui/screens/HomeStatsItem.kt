/*
 * Renders a full-width row of four equal-width, tappable stat cards for a lazy list item, reading
 * shared MutableState holders supplied by the caller. Each card prefers a detailed stats response,
 * then a field of the general summary, then "..." while both are null. Tapping a card only sets
 * its popup flag to true; showing and closing the popup is left to whoever reads that flag. The
 * fourth card can also fall back to a figure computed from the event list.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elderix.app.data.model.DonorsStatsResponse
import com.elderix.app.data.model.EventItem
import com.elderix.app.data.model.EventsStatsResponse
import com.elderix.app.data.model.MembersStatsResponse
import com.elderix.app.data.model.StatsResponse

@Composable
fun LazyItemScope.HomeStatsItem(
    stats: MutableState<StatsResponse?>,
    membersStats: MutableState<MembersStatsResponse?>,
    donorsStats: MutableState<DonorsStatsResponse?>,
    eventsStats: MutableState<EventsStatsResponse?>,
    isEnglish: MutableState<Boolean>,
    showMembersPopup: MutableState<Boolean>,
    showDonorsPopup: MutableState<Boolean>,
    showEventsPopup: MutableState<Boolean>,
    showImpactPopup: MutableState<Boolean>,
    events: MutableState<List<EventItem>>
) {
    Spacer(Modifier.height(14.dp))
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The members figure adds generalTotal and activeTeam, so 120 and 15 show as "135+"; the
        // summary's members string is shown as given, with no "+" added.
        ClickableStatCard(
            value = membersStats.value?.let { "${it.generalTotal + it.activeTeam}+" }
                ?: stats.value?.members ?: "...",
            label = if (isEnglish.value) "Members" else "सदस्य",
            color = Color(0xFF1565C0),
            modifier = Modifier.weight(1f),
            onClick = { showMembersPopup.value = true }
        )
        // Donors follow the same order: the detailed total with "+" appended, then the summary
        // string, then "..." until either loads.
        ClickableStatCard(
            value = donorsStats.value?.let { "${it.total}+" } ?: stats.value?.donors ?: "...",
            label = if (isEnglish.value) "Donors" else "दाता",
            color = Color(0xFFCC0000),
            modifier = Modifier.weight(1f),
            onClick = { showDonorsPopup.value = true }
        )
        // The detailed events total is shown as a bare number, without the "+" suffix the two
        // cards before it add.
        ClickableStatCard(
            value = eventsStats.value?.total?.toString() ?: stats.value?.events ?: "...",
            label = if (isEnglish.value) "Events" else "इवेंट",
            color = Color(0xFF2E7D32),
            modifier = Modifier.weight(1f),
            onClick = { showEventsPopup.value = true }
        )
        // Beneficiary total, or an estimate from event titles when no counts are recorded
        val totalBeneficiaries = remember(events.value) {
            // Because the remember call is keyed on the list instance, assigning a new list
            // recomputes this, while other recompositions reuse the cached string.
            val sum = events.value.sumOf { item -> item.beneficiaries }
            if (sum > 0) {
                // Integer division truncates, so 2500 shows as "2K+" and 1999 as "1K+".
                if (sum >= 1000) "${sum/1000}K+" else "${sum}+"
            } else {
                // Each event adds the value of the first keyword group its title matches, checked
                // top to bottom. For example, one title containing "tree" and one matching nothing
                // give 50 + 30 = 80, shown as "80+".
                val impact = events.value.sumOf { item -> when {
                    item.title.contains("पौधा", ignoreCase = true) ||
                    item.title.contains("पौधारोपण", ignoreCase = true) ||
                    item.title.contains("plant", ignoreCase = true) ||
                    item.title.contains("tree", ignoreCase = true) -> 50
                    item.title.contains("चिकित्सा", ignoreCase = true) ||
                    item.title.contains("medical", ignoreCase = true) ||
                    item.title.contains("निशुल्क", ignoreCase = true) ||
                    item.title.contains("स्वास्थ्य", ignoreCase = true) -> 100
                    item.title.contains("वस्त्र", ignoreCase = true) ||
                    item.title.contains("कपड़े", ignoreCase = true) ||
                    item.title.contains("vastr", ignoreCase = true) ||
                    item.title.contains("गरम", ignoreCase = true) -> 40
                    // A title matching any earlier group never reaches this check, so it adds that
                    // group's value instead of 10.
                    item.title.contains("रक्त", ignoreCase = true) ||
                    item.title.contains("blood", ignoreCase = true) -> 10
                    else -> 30
                }}
                // An empty list yields "0+" here, which the Impact card hides behind its
                // isNotEmpty check.
                if (impact >= 1000) "${impact/1000}K+" else "${impact}+"
            }
        }
        // This card shows the summary impact string, else the figure above once events have loaded,
        // falling back to "..." until then.
        ClickableStatCard(
            value = stats.value?.impact ?: totalBeneficiaries.takeIf { events.value.isNotEmpty() } ?: "...",
            label = if (isEnglish.value) "Impact" else "प्रभाव",
            color = Color(0xFFE65100),
            modifier = Modifier.weight(1f),
            onClick = { showImpactPopup.value = true }
        )
    }
    Spacer(Modifier.height(14.dp))
}
