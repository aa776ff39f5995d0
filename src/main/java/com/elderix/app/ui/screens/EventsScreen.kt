/*
 * Shows the events screen. EventsScreen keeps its state in remembered MutableState values:
 * language, loaded events, chosen status filter, loading flag and the event picked for the dialog.
 * It fetches events through AGRKRepository once on entry and again on each refresh through the
 * same loadEvents lambda. It filters by status before handing all state to
 * EventsScreenListContent, which builds the list. The composables below draw the header, status
 * chips, spinner, empty message, event cards and footer. A non-null selected event opens
 * EventDetailDialog, and dismissing it sets the selection back to null.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.elderix.app.data.model.EventItem
import com.elderix.app.data.repository.AGRKRepository
import kotlinx.coroutines.launch

/** Card colours by position: the header's colour and the status badge's. */
internal val eventColors = listOf(
    Color(0xFFBF360C) to Color(0xFFFFD700),
    Color(0xFF1565C0) to Color(0xFF81D4FA),
    Color(0xFF2E7D32) to Color(0xFFC5E1A5),
    Color(0xFF6A1B9A) to Color(0xFFE1BEE7),
)

/**
 * Holds the two texts for an empty list in one language.
 */
data class EventsStrings(val noEventsFound: String, val tryDifferentFilters: String)

/**
 * EN and HI are shared single instances, so getStrings returns the same object for a language on
 * each call.
 */
internal val EventsStringsEN = EventsStrings(noEventsFound = "No events found", tryDifferentFilters = "Try a different filter")
internal val EventsStringsHI = EventsStrings(noEventsFound = "कोई कार्यक्रम नहीं मिला", tryDifferentFilters = "दूसरा फ़िल्टर चुनकर देखें")

/**
 * Reading isHindi.value here means a caller that runs during composition recomposes when the
 * language toggles, and then gets the other instance.
 */
internal fun getStrings(isHindi: MutableState<Boolean>) = if (isHindi.value) EventsStringsHI else EventsStringsEN

/**
 * All of the association's events, two cards a row, filtered by status; a card's "read more" opens
 * the same detail dialog as Home.
 */
@Composable
fun EventsScreen(onBack: () -> Unit) {
    // Starts in English. remember keeps these values across recompositions but not across a
    // configuration change or leaving the screen.
    val isHindi = remember { mutableStateOf(false) }
    val events = remember { mutableStateOf<List<EventItem>>(emptyList()) }
    // The starting value "all" matches the key of the first chip in FilterSection, so that chip
    // shows as selected.
    val filterStatus = remember { mutableStateOf("all") }
    // Starts true so the spinner can show before the first fetch has even launched.
    val isLoading = remember { mutableStateOf(true) }
    val selectedEvent = remember { mutableStateOf<EventItem?>(null) }
    val scope = rememberCoroutineScope()
    // Each call launches a new coroutine in the composition's scope, which is cancelled when
    // EventsScreen leaves composition. The list is replaced whole by the repository result, never
    // merged.
    val loadEvents: () -> Unit = {
        scope.launch {
            isLoading.value = true
            events.value = AGRKRepository.getEventsFromApi()
            isLoading.value = false
        }
    }
    // The Unit key makes this run once per entry into composition, not on every recomposition, so
    // later reloads come only from explicit loadEvents calls.
    LaunchedEffect(Unit) { loadEvents() }
    // Only "done" counts as completed; any other status is upcoming, as the detail card shows it.
    val filtered = when (filterStatus.value) {
        "done" -> events.value.filter { it.status == "done" }
        "upcoming" -> events.value.filter { it.status != "done" }
        else -> events.value
    }

    // The pad values given to the content carry the top bar's height, so the list starts below the
    // bar.
    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.horizontalGradient(listOf(saffronDark, saffronMid)))
                    .statusBarsPadding()
                    .height(56.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onBack, content = EventsScreenSingletons.backArrowIcon)
                // The title follows isHindi.value directly and switches language on the same
                // recomposition as the rest of the screen.
                Text(
                    if (isHindi.value) "कार्यक्रम" else "Events",
                    color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.ExtraBold
                )
            }
        },
        containerColor = Color(0xFFFFF8F0)
    ) { pad ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(pad),
            contentPadding = PaddingValues(14.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = EventsScreenListContent(filtered, isHindi, events, filterStatus, isLoading, selectedEvent, loadEvents)
        )
    }

    // The dialog takes isEnglish, the inverse of isHindi. For example, isHindi true gives
    // isEnglish false.
    selectedEvent.value?.let { event ->
        EventDetailDialog(event, isEnglish = !isHindi.value, onDismiss = { selectedEvent.value = null })
    }
}

/**
 * Draws the gradient header card with the title, a language toggle and a refresh button. It only
 * reports taps through the two callbacks, and the caller owns the state.
 */
@Composable
internal fun EventsHeaderSection(isHindi: Boolean, onToggleLanguage: () -> Unit, onRefresh: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Brush.linearGradient(listOf(saffronDark, saffronMid, saffron)))
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the titles take the remaining width, which pushes the toggle and refresh
        // button to the end.
        Column(Modifier.weight(1f)) {
            Text(
                if (isHindi) "📅 हमारे कार्यक्रम" else "📅 Our Events",
                color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold
            )
            Text(
                if (isHindi) "सेवा शिविर, अभियान और आयोजन" else "Service camps, drives and gatherings",
                color = Color.White.copy(alpha = 0.85f), fontSize = 12.sp
            )
        }
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(Color.White.copy(alpha = 0.22f))
                .clickable(onClick = onToggleLanguage)
                .padding(horizontal = 10.dp, vertical = 5.dp)
        ) {
            // The pill names the language it switches to, not the current one. In Hindi mode it
            // reads "English".
            Text(if (isHindi) "English" else "हिंदी", color = Color.White, fontWeight = FontWeight.Bold, fontSize = 12.sp)
        }
        IconButton(onClick = onRefresh) {
            // Unlike the back arrow, this icon has a spoken description, given in the current
            // language.
            Icon(Icons.Filled.Refresh, if (isHindi) "रीफ्रेश" else "Refresh", tint = Color.White)
        }
    }
}

/** Status chips; the values are the statuses the server gives, "all" shows every event. */
@Composable
internal fun FilterSection(isHindi: Boolean, selectedFilter: String, onFilterChange: (String) -> Unit) {
    // Each pair is the status key passed to onFilterChange and its label in the current language.
    // For example, tapping "Completed" passes "done".
    val filters = listOf(
        "all" to if (isHindi) "सभी" else "All",
        "upcoming" to if (isHindi) "आगामी" else "Upcoming",
        "done" to if (isHindi) "सम्पन्न" else "Completed",
    )
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        filters.forEach { (status, label) ->
            val selected = status == selectedFilter
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(if (selected) saffronMid else Color.White)
                    .clickable { onFilterChange(status) }
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                Text(
                    label, fontSize = 13.sp, fontWeight = FontWeight.Bold,
                    color = if (selected) Color.White else saffronDark
                )
            }
        }
    }
}

/**
 * Centred spinner with 40.dp padding, so it takes up space in the list while loading.
 */
@Composable
internal fun LoadingIndicator() {
    Box(modifier = Modifier.fillMaxWidth().padding(40.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = saffronMid)
    }
}

/**
 * Centred empty message with a mailbox emoji, a bold line and a smaller grey line below it.
 */
@Composable
internal fun EmptyState(message: String, subMessage: String) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("📭", fontSize = 40.sp)
        Spacer(Modifier.height(8.dp))
        Text(message, color = saffronDark, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        Text(subMessage, color = Color(0xFF666666), fontSize = 12.sp, textAlign = TextAlign.Center)
    }
}

/** One event in the grid: picture or colour band with its status, then title, date and place. */
@Composable
internal fun FullEventCard(
    event: EventItem,
    isHindi: Boolean,
    baseColor: Color,
    badgeColor: Color,
    modifier: Modifier,
    onReadMore: () -> Unit
) {
    // The caller's modifier goes only on the Card, which lets a grid row size each card, for
    // example with weights.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(3.dp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .background(Brush.verticalGradient(listOf(baseColor, baseColor.copy(alpha = 0.7f)))),
            contentAlignment = Alignment.Center
        ) {
            // An empty image string shows the emoji placeholder on the gradient. Otherwise Crop
            // fills the 100.dp band, which covers the gradient.
            if (event.image.isNotEmpty()) {
                AsyncImage(event.image, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            } else {
                Text("🎪", fontSize = 34.sp)
            }
            // Drawn after the image, so the badge sits above it. The outer 6.dp padding is a
            // margin, then clip and background form the pill, and the inner padding sits inside
            // the pill.
            Text(
                if (event.status == "done") (if (isHindi) "✅ सम्पन्न" else "✅ Completed")
                else (if (isHindi) "🔔 आगामी" else "🔔 Upcoming"),
                color = Color(0xFF212121), fontSize = 10.sp, fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(6.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(badgeColor)
                    .padding(horizontal = 8.dp, vertical = 2.dp)
            )
        }
        Column(Modifier.padding(10.dp)) {
            // The title is capped at two lines and the place at one, with ellipses, so cards in a
            // row stay close in height.
            Text(event.title, fontSize = 13.sp, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Spacer(Modifier.height(4.dp))
            Text("📅 ${event.date}", fontSize = 11.sp, color = Color(0xFF666666))
            Text("📍 ${event.location}", fontSize = 11.sp, color = Color(0xFF666666), maxLines = 1, overflow = TextOverflow.Ellipsis)
            Spacer(Modifier.height(6.dp))
            // Only this text is clickable, not the whole card, and it takes the card's base
            // colour.
            Text(
                if (isHindi) "और पढ़ें →" else "Read more →",
                color = baseColor, fontSize = 12.sp, fontWeight = FontWeight.Bold,
                modifier = Modifier.clickable(onClick = onReadMore)
            )
        }
    }
}

/**
 * Adds only a 24.dp spacer at the end of the list.
 */
@Composable
internal fun footerContent() {
    Spacer(Modifier.height(24.dp))
}
