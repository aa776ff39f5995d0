/*
 * Builds Home as one scrolling list of sections, with four stat popups that open above it.
 * HomeScreen creates every state holder and passes the same holders to the section composables and
 * the refresh action. A load started on entry or from the header therefore writes the values each
 * section reads. Each popup shows while its flag is true, and its local state is remembered inside
 * that branch, so it is created when the popup opens and dropped when it closes. Event details
 * come from selectedEvent, which both the events section and the events popup can set.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.elderix.app.data.model.DonorsStatsResponse
import com.elderix.app.data.model.EventItem
import com.elderix.app.data.model.EventsStatsResponse
import com.elderix.app.data.model.MembersStatsResponse
import com.elderix.app.data.model.SlideItem
import com.elderix.app.data.model.StatsResponse
import com.elderix.app.data.repository.AGRKRepository
import com.elderix.app.navigation.NavScreen

// ── Saffron palette of Home and the event detail card ─────────────────────────
val saffronDark = Color(0xFFBF360C)
/**
 * Also serves as the gallery spinner colour, the impact popup's button colour and the middle stop
 * of the gradients.
 */
val saffronMid = Color(0xFFE64A19)
val saffron = Color(0xFFFF9933)

/** The screens Home is the way in to; the bottom bar holds the tabs. */
private val homeQuickItems = listOf(
    QuickItem("🩸", "रक्तदाता पंजीकरण", "Blood Donor", Color(0xFFC62828), NavScreen.BloodReg.route),
    QuickItem("🔍", "सदस्य खोजें", "Find Member", Color(0xFF1565C0), NavScreen.FindMember.route),
    QuickItem("📅", "कार्यक्रम", "Events", Color(0xFF2E7D32), NavScreen.Events.route),
    QuickItem("🖼️", "गैलरी", "Gallery", Color(0xFF6A1B9A), NavScreen.Gallery.route),
    QuickItem("🏢", "कार्यालय", "Offices", Color(0xFF00695C), NavScreen.Offices.route),
    QuickItem("👥", "समिति", "Committee", Color(0xFF1A2A6C), NavScreen.Committee.route),
    QuickItem("📞", "संपर्क", "Contact", Color(0xFFE65100), NavScreen.Contact.route),
    QuickItem("ℹ️", "हमारे बारे में", "About Us", Color(0xFF5C6B7A), NavScreen.About.route),
)

/**
 * Home: one LazyColumn of the Home items over shared state holders, and the stat popups above it.
 * The data loads once when Home opens and again on the header's refresh.
 */
@Composable
fun HomeScreen(onNavigateTo: (String) -> Unit) {
    // Starts in English. The header and the refresh action both receive this same holder.
    val isEnglish = remember { mutableStateOf(true) }
    val isRefreshing = remember { mutableStateOf(false) }
    val heroSlides = remember { mutableStateOf<List<SlideItem>>(emptyList()) }
    val stats = remember { mutableStateOf<StatsResponse?>(null) }
    val events = remember { mutableStateOf<List<EventItem>>(emptyList()) }
    val membersStats = remember { mutableStateOf<MembersStatsResponse?>(null) }
    val donorsStats = remember { mutableStateOf<DonorsStatsResponse?>(null) }
    val eventsStats = remember { mutableStateOf<EventsStatsResponse?>(null) }
    val tickerText = remember { mutableStateOf("") }
    // Starts at 60 and is handed to the refresh action together with tickerText.
    val tickerSpeed = remember { mutableStateOf(60) }
    val selectedEvent = remember { mutableStateOf<EventItem?>(null) }
    val showMembersPopup = remember { mutableStateOf(false) }
    val showDonorsPopup = remember { mutableStateOf(false) }
    val showEventsPopup = remember { mutableStateOf(false) }
    val showImpactPopup = remember { mutableStateOf(false) }
    // One scope for this composition, shared by the refresh on entry and by the header. Work
    // launched in it is cancelled when Home leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, so it runs once each time Home is entered. It builds the refresh action over
    // the shared holders and calls it at once.
    LaunchedEffect(Unit) {
        HomeScreenRefreshAction(
            coroutineScope, isRefreshing, heroSlides, stats, events, membersStats,
            donorsStats, eventsStats, isEnglish, tickerText, tickerSpeed
        )()
    }
    // The soonest upcoming event (dates come as yyyy-MM-dd, so text order is date order).
    val nextEvent = events.value.filter { it.status == "upcoming" }.minByOrNull { it.date }

    // Sections appear in a fixed order: header, ticker, slider, stats, donate and join, quick
    // links, events, then the about card. The ticker is given nextEvent, which is null when no
    // event has status upcoming.
    LazyColumn(modifier = Modifier.fillMaxSize().background(Color(0xFFFFF8F0))) {
        item {
            with(HomeScreenHeaderItem(
                isEnglish, isRefreshing, coroutineScope, heroSlides, stats, events, membersStats,
                donorsStats, eventsStats, tickerText, tickerSpeed
            )) { invoke() }
        }
        item { with(TickerItem(nextEvent, tickerText, isEnglish, tickerSpeed)) { invoke() } }
        item { with(HeroSliderItem(heroSlides, isEnglish)) { invoke() } }
        // The stats section receives the four popup flags, so its taps open the popups drawn after
        // the list.
        item {
            HomeStatsItem(
                stats, membersStats, donorsStats, eventsStats, isEnglish,
                showMembersPopup, showDonorsPopup, showEventsPopup, showImpactPopup, events
            )
        }
        item { HomeDonateJoinRow(onNavigateTo, isEnglish) }
        item { HomeQuickItemsSection(isEnglish, homeQuickItems, onNavigateTo) }
        // Called with the item's LazyItemScope. It shares selectedEvent with the events popup, so
        // either one can open the detail dialog.
        item { HomeScreenEventsItem(onNavigateTo, isEnglish, events, selectedEvent)(this) }
        item {
            Card(
                modifier = Modifier.fillMaxWidth().padding(start = 14.dp, end = 14.dp, bottom = 20.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                shape = RoundedCornerShape(16.dp)
            ) {
                Column(Modifier.padding(16.dp)) {
                    Text(
                        if (isEnglish.value) "🙏 About the Trust" else "🙏 ट्रस्ट के बारे में",
                        color = saffronDark, fontSize = 15.sp, fontWeight = FontWeight.ExtraBold
                    )
                    Spacer(Modifier.height(6.dp))
                    Text(
                        if (isEnglish.value) "Serving society through health, education and relief work."
                        else "स्वास्थ्य, शिक्षा और राहत कार्यों से समाज की सेवा।",
                        fontSize = 13.sp, color = Color(0xFF555555)
                    )
                    Spacer(Modifier.height(10.dp))
                    Button(
                        onClick = AboutNavigation(onNavigateTo),
                        colors = ButtonDefaults.buttonColors(containerColor = saffronMid)
                    ) { KnowMoreButtonLabel(isEnglish)(this) }
                }
            }
        }
    }

    // level is remembered inside this branch, so it starts at 0 each time the popup opens. The
    // dismiss wrapper also receives it.
    if (showMembersPopup.value) {
        val level = remember { mutableStateOf(0) }
        HomePopup(membersStatsPopupDismiss({ showMembersPopup.value = false }, level)) {
            MembersStatsPopupColumnContent(level, membersStats.value, isEnglish.value, onDismiss = { showMembersPopup.value = false })
        }
    }

    if (showDonorsPopup.value) {
        val level = remember { mutableStateOf(0) }
        val isLoading = remember { mutableStateOf(false) }
        val selectedState = remember { mutableStateOf("") }
        val selectedBlood = remember { mutableStateOf("") }
        val bloodData = remember { mutableStateOf<DonorsStatsResponse?>(null) }
        val donorData = remember { mutableStateOf<DonorsStatsResponse?>(null) }
        // Each level loads its own list: blood groups of the chosen state, then donors of the
        // chosen group there; the state list is the one Home already holds.
        LaunchedEffect(level.value, selectedState.value, selectedBlood.value) {
            // Level 0 has nothing to load and never shows the spinner; levels 1 and 2 set the flag
            // before the request and clear it after. Changing the level, state or blood group
            // restarts the effect, which cancels a request still in flight.
            isLoading.value = level.value > 0
            when (level.value) {
                // At level 1 the request carries only the chosen state; at level 2 it adds the
                // chosen blood group.
                1 -> bloodData.value = AGRKRepository.getDonorsStats(selectedState.value)
                2 -> donorData.value = AGRKRepository.getDonorsStats(selectedState.value, selectedBlood.value)
            }
            isLoading.value = false
        }
        // Besides hiding the popup, it puts the level and both selections back to their starting
        // values.
        val onDismiss = {
            showDonorsPopup.value = false
            level.value = 0; selectedState.value = ""; selectedBlood.value = ""
        }
        // One title for each level the effect handles, 0 to 2, built from the current selections
        // on each composition.
        val titles = listOf(
            "🩸 " + if (isEnglish.value) "Blood Donors — State Wise" else "रक्तदाता — राज्यवार",
            "🩸 ${selectedState.value}",
            "🩸 ${selectedBlood.value} — ${selectedState.value}",
        )
        HomePopup(onDismiss) {
            with(DonorsStatsContent(
                titles, onDismiss, level, isEnglish.value, isLoading, donorsStats,
                selectedState, bloodData, selectedBlood, donorData, LocalContext.current
            )) { Content() }
        }
    }

    if (showEventsPopup.value) {
        val selectedState = remember { mutableStateOf("") }
        val selectedDistrict = remember { mutableStateOf("") }
        // The dismiss wrapper receives the two selections along with the hide action.
        HomePopup(EventsStatsPopupDismiss({ showEventsPopup.value = false }, selectedState, selectedDistrict)) {
            with(EventsStatsPopupContent(
                isEnglish.value, { showEventsPopup.value = false }, selectedState, selectedDistrict,
                events.value, selectedEvent
            )) { Content() }
        }
    }

    // The impact popup keeps no state of its own. It recounts from events.value on each
    // composition.
    if (showImpactPopup.value) {
        HomePopup({ showImpactPopup.value = false }) {
            ImpactPopupContent(events.value, isEnglish.value, onDismiss = { showImpactPopup.value = false })
        }
    }

    // Declared last, so an event picked inside the events popup opens above it.
    selectedEvent.value?.let { event ->
        EventDetailDialog(event, isEnglish.value, onDismiss = { selectedEvent.value = null })
    }
}

/** A stat popup: its content on a white rounded card in a dialog. */
@Composable
private fun HomePopup(onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // Content is typed as a ColumnScope lambda because Card lays out its content in a column. That
    // column is the receiver ImpactPopupContent needs.
    Dialog(onDismissRequest = onDismiss) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            content = content
        )
    }
}
