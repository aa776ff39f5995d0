package com.elderix.app.ui.screens

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.elderix.app.data.model.EventItem
import com.elderix.app.data.model.SlideItem
import kotlinx.coroutines.delay

/**
 * Home's saffron title bar, drawn under the status bar: the trust's name, the language chip (it
 * names the language a tap switches to) and the refresh icon, which spins while a refresh runs.
 */
@Composable
fun SlimSaffronHeader(
    isEnglish: Boolean,
    isRefreshing: Boolean,
    onToggleLanguage: () -> Unit,
    onRefresh: () -> Unit,
) {
    val spinDeg = rememberInfiniteTransition(label = "headerSpin").animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(900, easing = LinearEasing)),
        label = "spinDeg"
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clipToBounds()
            .background(Brush.horizontalGradient(listOf(saffronDark, saffronMid, saffron)))
            .statusBarsPadding()
    ) {
        Text(
            "ॐ",
            modifier = Modifier.align(Alignment.CenterEnd).padding(end = 70.dp)
                .graphicsLayer(FaintLayer).graphicsLayer(TiltLayer),
            color = Color.White,
            fontSize = 64.sp
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 6.dp, top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(Modifier.weight(1f)) {
                Text("Example Community Trust", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.ExtraBold)
                Text(
                    if (isEnglish) "Service is our Dharma" else "सेवा ही धर्म है",
                    color = Color.White.copy(alpha = 0.85f),
                    fontSize = 11.sp
                )
            }
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(Color.White.copy(alpha = 0.22f))
                    .clickable(onClick = onToggleLanguage)
                    .padding(horizontal = 10.dp, vertical = 5.dp)
            ) {
                Text(if (isEnglish) "हिंदी" else "English", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.ExtraBold)
            }
            IconButton(onClick = onRefresh) {
                Icon(
                    Icons.Default.Refresh,
                    contentDescription = if (isEnglish) "Refresh" else "रीफ्रेश",
                    tint = Color.White,
                    modifier = Modifier.graphicsLayer(slimSaffronHeaderRotation(isRefreshing, spinDeg))
                )
            }
        }
    }
}

/**
 * The news line: a LIVE badge and the text scrolling right to left, one pass of its width in
 * tickerSpeed seconds; the next upcoming event shows under it.
 */
@Composable
fun LiveMarqueeTicker(text: String, nextEvent: EventItem?, isEnglish: Boolean, tickerSpeed: Int) {
    val textWidth = remember { mutableIntStateOf(0) }
    val progress = rememberInfiniteTransition(label = "ticker").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(tickerSpeed.coerceAtLeast(1) * 1000, easing = LinearEasing)),
        label = "tickerProgress"
    )
    Column(Modifier.fillMaxWidth().background(Color(0xFFFFF3E0))) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.height(30.dp)) {
            Box(
                modifier = Modifier.height(30.dp).background(Color(0xFFC62828)).padding(horizontal = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(if (isEnglish) "● LIVE" else "● लाइव", color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.ExtraBold)
            }
            Box(
                modifier = Modifier.weight(1f).clipToBounds(),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text,
                    maxLines = 1,
                    softWrap = false,
                    color = saffronDark,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier
                        .wrapContentWidth(Alignment.Start, unbounded = true)
                        .onSizeChanged { textWidth.intValue = it.width }
                        .graphicsLayer {
                            translationX = -progress.value * textWidth.intValue
                        }
                )
            }
        }
        if (nextEvent != null) {
            Text(
                (if (isEnglish) "📅 Next: " else "📅 अगला कार्यक्रम: ") + "${nextEvent.title} — ${nextEvent.date}",
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                color = Color(0xFF2E7D32),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * The slides as a pager that moves on every four seconds; an empty list draws a plain saffron
 * band until the slides arrive.
 */
@Composable
fun HeroImageSlider(slides: List<SlideItem>, isEnglish: Boolean) {
    val pagerState = rememberPagerState { slides.size }
    LaunchedEffect(slides.size) {
        while (slides.size > 1) {
            delay(4000)
            pagerState.animateScrollToPage((pagerState.currentPage + 1) % slides.size)
        }
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 14.dp, end = 14.dp, top = 12.dp)
            .height(170.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Brush.horizontalGradient(listOf(saffronMid, saffron)))
    ) {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            val slide = slides[page]
            Box(Modifier.fillMaxSize()) {
                AsyncImage(
                    model = slide.image,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                Text(
                    if (isEnglish) slide.titleEn else slide.titleHi,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth()
                        .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.6f))))
                        .padding(12.dp),
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        Row(
            modifier = Modifier.align(Alignment.BottomEnd).padding(10.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            repeat(slides.size) { i ->
                Box(
                    Modifier.size(6.dp).clip(CircleShape)
                        .background(if (i == pagerState.currentPage) Color.White else Color.White.copy(alpha = 0.4f))
                )
            }
        }
    }
}

/** A headline figure with its label; tapping it opens that figure's popup. */
@Composable
fun ClickableStatCard(value: String, label: String, color: Color, modifier: Modifier, onClick: () -> Unit) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(color.copy(alpha = 0.1f))
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(value, fontWeight = FontWeight.ExtraBold, fontSize = 16.sp, color = color, maxLines = 1)
        Text(label, fontSize = 11.sp, color = color.copy(alpha = 0.8f))
    }
}

/** A large gradient card with an emoji, a title and a subtitle. */
@Composable
fun BigActionCard(
    emoji: String,
    title: String,
    subtitle: String,
    gradientColors: List<Color>,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(Brush.horizontalGradient(gradientColors))
            .clickable(onClick = onClick)
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(emoji, fontSize = 28.sp)
        Spacer(Modifier.width(10.dp))
        Column {
            Text(title, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.ExtraBold)
            Text(subtitle, color = Color.White.copy(alpha = 0.85f), fontSize = 11.sp)
        }
    }
}

/** The events as a horizontal row of cards; a tap hands that card's event to onEventClick. */
@Composable
fun EventsCarousel(events: List<EventItem>, isEnglish: Boolean, onEventClick: (EventItem) -> Unit) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        items(events) { event ->
            Column(
                modifier = Modifier
                    .width(200.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(Color.White)
                    .clickable(onClick = EventsCarouselEventClick(onEventClick, event))
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth().height(100.dp)
                        .background(Brush.horizontalGradient(listOf(saffronDark, saffronMid))),
                    contentAlignment = Alignment.Center
                ) {
                    if (event.image.isNotEmpty()) {
                        AsyncImage(event.image, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                    } else {
                        Text("🎪", fontSize = 34.sp)
                    }
                }
                Column(Modifier.padding(10.dp)) {
                    Text(event.title, fontSize = 13.sp, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
                    Spacer(Modifier.height(4.dp))
                    Text("📅 ${event.date}", fontSize = 11.sp, color = Color(0xFF666666))
                    Text("📍 ${event.location}", fontSize = 11.sp, color = Color(0xFF666666), maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Text(
                        if (event.status == "done") (if (isEnglish) "✅ Completed" else "✅ सम्पन्न")
                        else (if (isEnglish) "🔔 Upcoming" else "🔔 आगामी"),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        color = if (event.status == "done") Color(0xFF2E7D32) else saffronMid
                    )
                }
            }
        }
    }
}

/** One event in the events popup's list: date, title and place. */
@Composable
fun EventMiniCard(e: EventItem, isEn: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFFF1F8E9))
            .clickable(onClick = onClick)
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(if (e.status == "done") "✅" else "🔔", fontSize = 18.sp)
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            Text(e.title, fontSize = 13.sp, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Text("📅 ${e.date}  ⏰ ${e.time}", fontSize = 11.sp, color = Color(0xFF666666))
        }
        Text(if (isEn) "View ›" else "देखें ›", fontSize = 11.sp, color = Color(0xFF1B5E20), fontWeight = FontWeight.Bold)
    }
}
