/*
 * Shows a fixed About page with a Hindi/English switch; nothing is loaded at run time beyond the
 * repository's lists. AboutScreen owns isHindi and hands it to the chip's toggle and to
 * AboutScreenLazyContent, which builds the list. Each ABWorkCard gets the flag as a plain Boolean
 * and keeps its own expanded state. aboutSections is built when the file loads, by zipping the
 * repository's Hindi work areas with four English pairs by position. zip stops at the shorter
 * list, so a fifth Hindi entry would get no card. Each Hindi title is split at its first space
 * into emoji and title. A title with no space yields the whole string as both, because
 * substringBefore and substringAfter return the input when the delimiter is missing.
 */
package com.elderix.app.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elderix.app.data.repository.AGRKRepository

// ── Local colours ─────────────────────────────────────────────────────────────
internal val ABSaffronDark  = Color(0xFFBF360C)
internal val ABSaffronMid   = Color(0xFFE64A19)
internal val ABSaffronLight = Color(0xFFFF7043)
internal val ABGold         = Color(0xFFFFD700)

// One tint per row of the credentials card, in row order.
internal val abOfficialColors = listOf(
    Color(0xFF6A1B9A), Color(0xFF2E7D32), Color(0xFFE65100),
    Color(0xFF1565C0), Color(0xFFC62828), ABSaffronDark
)

// Gradient pairs for the work-area cards; the first colour also marks the bullets.
internal val abSectionColors = listOf(
    listOf(Color(0xFFE65100), Color(0xFFFF9800)),
    listOf(Color(0xFF1565C0), Color(0xFF42A5F5)),
    listOf(Color(0xFFC62828), Color(0xFFEF5350)),
    listOf(Color(0xFF2E7D32), Color(0xFF66BB6A))
)

/**
 * The repository's work areas ("emoji title" to text, in Hindi) with their English forms, by
 * position.
 */
internal val aboutSections: List<ABSection> = AGRKRepository.aboutSections.zip(
    listOf(
        "Social Service" to "Help for the poor and destitute; support for the elderly, widows, the disabled and orphans.",
        "Education" to "Free education for poor children and distribution of school supplies.",
        "Health Care" to "Free health check-up camps, blood donation and distribution of medicines.",
        "Environment Protection" to "Tree plantation drives and water conservation."
    )
) { hi, en ->
    ABSection(hi.first.substringBefore(' '), en.first, hi.first.substringAfter(' '), listOf(en.second), listOf(hi.second))
}

/**
 * About the organisation: header, registration and transparency details and the work areas, in
 * Hindi or English. Nothing is fetched; onBack is called only from the arrow in the top bar.
 */
@Composable
fun AboutScreen(onBack: () -> Unit) {
    // This is held with remember rather than rememberSaveable, so a rotation or a return to this
    // screen starts again in English.
    val isHindi = remember { mutableStateOf(false) }

    // In the top bar, background comes before statusBarsPadding, so the gradient fills the area
    // behind the status bar while the 56dp row sits below it.
    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.horizontalGradient(listOf(ABSaffronDark, ABSaffronMid, ABSaffronLight)))
                    .statusBarsPadding()
                    .height(56.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onBack) { AboutScreenSingletons.backArrowIcon() }
                // weight(1f) lets the title take the free width and pushes the language chip to
                // the end of the row.
                Text(
                    text = if (isHindi.value) "हमारे बारे में" else "About Us",
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.ExtraBold
                )
                // The chip shows the language a tap switches to.
                Box(
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(Color.White.copy(alpha = 0.22f))
                        .clickable(onClick = AboutScreenLanguageToggle(isHindi))
                        .padding(horizontal = 10.dp, vertical = 5.dp)
                ) {
                    Text(
                        text = if (isHindi.value) "EN" else "HI",
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                }
            }
        },
        containerColor = Color(0xFFFFF8F0)
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            content = AboutScreenLazyContent(isHindi)
        )
    }
}

/**
 * A work area as a card whose coloured header expands or collapses its points.
 */
@Composable
fun ABWorkCard(section: ABSection, colors: List<Color>, isHindi: Boolean) {
    // Each card keeps its own flag. Because a LazyColumn disposes items that scroll far out of
    // view, a card that leaves composition comes back collapsed.
    val expanded = remember { mutableStateOf(false) }
    // The target flips between 0 and 180 degrees whenever expanded changes, so the arrow animates
    // from pointing down to pointing up and back.
    val rotateAnim = animateFloatAsState(if (expanded.value) 180f else 0f, label = "arrow")
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(3.dp)
    ) {
        // The whole gradient header, padding included, is the tap target that toggles expanded.
        // The clip of the Card keeps the gradient inside its rounded top corners.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.horizontalGradient(colors))
                .clickable(onClick = ABWorkCardToggle(expanded))
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(section.emoji, fontSize = 22.sp)
            Spacer(Modifier.width(10.dp))
            Text(
                text = if (isHindi) section.titleHi else section.titleEn,
                modifier = Modifier.weight(1f),
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
            Icon(
                Icons.Default.KeyboardArrowDown, contentDescription = null, tint = Color.White,
                modifier = Modifier.graphicsLayer(ABWorkCardRotation(rotateAnim))
            )
        }
        // The points are shown only while expanded. ABWorkCardContent returns a function that is
        // called here with this AnimatedVisibility's scope as its receiver.
        AnimatedVisibility(expanded.value) { ABWorkCardContent(isHindi, section, colors)(this) }
    }
}

/**
 * One credential: the emoji in a box tinted from color, the title above the value.
 */
@Composable
fun ABOfficialRow(emoji: String, title: String, value: String, color: Color) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The box fill is the row's colour at 12% alpha, and the title above is in the full
        // colour, so each row reads as one tint.
        Box(
            modifier = Modifier.size(40.dp).clip(RoundedCornerShape(10.dp)).background(color.copy(alpha = 0.12f)),
            contentAlignment = Alignment.Center
        ) { Text(emoji, fontSize = 18.sp) }
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = color, fontSize = 12.sp, fontWeight = FontWeight.ExtraBold)
            // lineHeight keeps long values, such as addresses, evenly spaced when they wrap over
            // several lines.
            Text(value, color = Color(0xFF444444), fontSize = 12.sp, lineHeight = 17.sp, textAlign = TextAlign.Start)
        }
    }
}
