/*
 * Builds the More screen: a saffron top bar with a language chip, above a lazy list whose items
 * come from MoreScreenContent, plus the card composables that those items share. MoreScreen owns
 * all screen state in remembered MutableState holders and passes the holders themselves down, so
 * an item that reads .value recomposes when a toggle writes it. The social links are fetched once
 * when the screen enters composition; the snapshot is passed as a plain value, so each change
 * rebuilds the content with the new links. MSocialCard and MSocialCardEmoji differ only in their
 * icon slot and share one private layout, while the legal cards are built from MSLegalCard and
 * MSLegalSection.
 */
package com.elderix.app.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elderix.app.data.model.SocialResponse
import com.elderix.app.data.repository.AGRKRepository
import com.elderix.app.ui.theme.AGRKBlue
import com.elderix.app.ui.theme.AGRKGreen
import com.elderix.app.ui.theme.AGRKLightBlue
import com.elderix.app.ui.theme.AGRKPurple
import com.elderix.app.ui.theme.AGRKRed

// ── Colours shared by the More screen's item files ────────────────────────────
internal val MSSaffronDark  = Color(0xFFBF360C)
/**
 * MSSaffronDark, this mid tone and the light tone below make the top bar's five-stop gradient
 * dark-mid-light-mid-dark, so the bar is darkest at both edges and lightest in the centre; the
 * info card uses the first three in order.
 */
internal val MSSaffronMid   = Color(0xFFE64A19)
internal val MSSaffronLight = Color(0xFFFF7043)
/**
 * Used twice on the Facebook card: as the start of its icon gradient and as the colour of its
 * action text.
 */
internal val MSFbBlue       = Color(0xFF1877F2)
internal val MSIgOrange     = Color(0xFFF58529)
internal val MSIgPink       = Color(0xFFDD2A7B)
internal val MSIgPurple     = Color(0xFF8134AF)
internal val MSYtRed        = Color(0xFFFF0000)
internal val MSXBlack       = Color(0xFF000000)
internal val MSWaGreen      = Color(0xFF25D366)
internal val MSWebGreen     = Color(0xFF2E7D32)

/**
 * Social links, the trust's website, the legal texts and the trust's details. Every link reads "#"
 * (not set) until getSocial() answers; the officer login card opens its route through onNavigate.
 */
@Composable
fun MoreScreen(onNavigate: (String) -> Unit) {
    // Captured here so that item click handlers built in MoreScreenContent can start activities.
    val context = LocalContext.current
    // Starts false, so the screen always opens in English; remember keeps the choice across
    // recompositions but not across a configuration change.
    val isHindi = remember { mutableStateOf(false) }
    // True until the effect below finishes, whether the fetch returned links or not.
    val isLoading = remember { mutableStateOf(true) }
    // Default links held until the fetch replaces the whole object.
    val links = remember {
        mutableStateOf(SocialResponse(helpline = "", facebook = "#", instagram = "#", youtube = "#", twitter = "#", whatsapp = "#"))
    }
    // Each legal card has its own flag, so both can be open at once; both start collapsed.
    val privacyExpanded = remember { mutableStateOf(false) }
    val termsExpanded = remember { mutableStateOf(false) }

    // A failed fetch keeps the "#" links, so their cards do nothing when tapped.
    LaunchedEffect(Unit) {
        // Only a non-null answer replaces the whole SocialResponse; because MoreScreen reads
        // links.value, this write recomposes it and the list gets the new links.
        AGRKRepository.getSocial()?.let { links.value = it }
        // Runs after getSocial returns with either links or null, so the loading state ends in
        // both cases.
        isLoading.value = false
    }

    // The padding the Scaffold hands to its body is applied to the LazyColumn, so the first item
    // starts below the top bar instead of under it.
    Scaffold(
        topBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.horizontalGradient(listOf(MSSaffronDark, MSSaffronMid, MSSaffronLight, MSSaffronMid, MSSaffronDark)))
                    .statusBarsPadding()
            ) {
                // Title row and subtitle are stacked and centred; statusBarsPadding on the outer
                // Box keeps both below the status bar while the gradient still fills behind it.
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    // Fixed 56dp row: left spacer, weighted title, language chip.
                    Row(modifier = Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
                        // Balances the chip on the right so the weighted title sits roughly in the
                        // middle of the bar.
                        Spacer(Modifier.width(48.dp))
                        // weight(1f) gives the title all width left after the spacer and chip, and
                        // the text is centred inside that space.
                        Text(
                            text       = "Example Community Trust",
                            modifier   = Modifier.weight(1f),
                            color      = Color(0xFFFFD700),
                            fontSize   = 15.sp,
                            fontWeight = FontWeight.ExtraBold,
                            textAlign  = TextAlign.Center
                        )
                        // The chip shows the language a tap switches to.
                        Box(
                            modifier = Modifier
                                .padding(end = 10.dp)
                                .clip(RoundedCornerShape(20.dp))
                                .background(Color.White.copy(alpha = 0.22f))
                                .clickable(onClick = MoreScreenHindiToggleAction(isHindi))
                                .padding(horizontal = 10.dp, vertical = 5.dp)
                        ) {
                            Text(if (isHindi.value) "EN" else "HI", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.ExtraBold)
                        }
                    }
                    // Subtitle under the title; unlike the title it follows the language toggle.
                    Text(
                        text       = if (isHindi.value) "और जानकारी" else "More",
                        color      = Color.White,
                        fontSize   = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        modifier   = Modifier.padding(bottom = 10.dp)
                    )
                }
            }
        },
        containerColor = Color(0xFFFFF8F0)
    ) { padding ->
        LazyColumn(
            modifier            = Modifier.fillMaxSize().padding(padding),
            contentPadding      = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            content             = MoreScreenContent(isHindi, isLoading, links.value, context, privacyExpanded, termsExpanded, onNavigate)
        )
    }
}

/** Expandable "Privacy Policy" card, built like the terms card. */
internal fun LazyListScope.privacyPolicyItem(
    isHindi: MutableState<Boolean>,
    privacyExpanded: MutableState<Boolean>
) {
    // Adds exactly one lazy item, so this extension must be called from a LazyColumn's content
    // block such as MoreScreenContent.
    item {
        // isExpanded is read from state here, so a toggle recomposes this item and the card
        // animates open or closed.
        MSLegalCard(
            emoji = "🔒",
            title = if (isHindi.value) "गोपनीयता नीति" else "Privacy Policy",
            accentColors = listOf(AGRKBlue, AGRKLightBlue),
            isExpanded = privacyExpanded.value,
            onToggle = MoreScreenPrivacyToggleAction(privacyExpanded)
        ) {
            // The language picks one of two whole sets of sections rather than translating each
            // string.
            if (isHindi.value) {
                // The third argument indexes MSLegalSection's colour list: 0 blue, 1 green, 3
                // purple.
                MSLegalSection("1. हम कौन सी जानकारी लेते हैं",
                    "हम केवल वही जानकारी लेते हैं जो आप फॉर्म में देते हैं (नाम, मोबाइल नंबर, पता, दान विवरण), ताकि हम अपनी सेवाएं दे सकें।",
                    0)
                MSLegalSection("2. जानकारी का उपयोग",
                    "आपकी जानकारी केवल सदस्यता, दान, रसीद और आपसे संपर्क के लिए उपयोग होती है। कानूनी आवश्यकता के अलावा इसे किसी तीसरे पक्ष को नहीं दिया जाता।",
                    1)
                MSLegalSection("3. डेटा सुरक्षा",
                    "डेटा सुरक्षित सर्वर पर रखा जाता है और केवल ट्रस्ट के अधिकृत पदाधिकारी ही इसे देख सकते हैं।",
                    3)
            } else {
                // English sections mirror the Hindi ones with the same accents, so both languages
                // look alike.
                MSLegalSection("1. Information We Collect",
                    "We collect only the details you enter in our forms (name, mobile number, address, donation details) to provide our services.",
                    0)
                MSLegalSection("2. Use of Information",
                    "Your details are used only for membership, donations, receipts and contacting you. They are never shared with third parties unless the law requires it.",
                    1)
                MSLegalSection("3. Data Security",
                    "Data is kept on secured servers and only authorised office bearers of the trust can see it.",
                    3)
            }
        }
    }
}

/** A social link card with the platform's drawable as its icon. */
@Composable
fun MSocialCard(
    drawableRes: Int,
    iconBgGradient: Brush,
    btnGradient: Brush,
    platformName: String,
    handle: String,
    actionText: String,
    actionTextColor: Color,
    onClick: () -> Unit
) {
    // The caller's onClick is wrapped in MSSocialCardClickAction before it reaches the shared
    // layout; the icon slot is a 30dp drawable inside the 52dp gradient box.
    MSCardBody(iconBgGradient, btnGradient, platformName, handle, actionText, actionTextColor, MSSocialCardClickAction(onClick)) {
        Image(painterResource(drawableRes), contentDescription = platformName, modifier = Modifier.size(30.dp))
    }
}

/** The same card with an emoji in place of a drawable. */
@Composable
fun MSocialCardEmoji(
    emoji: String,
    iconBgGradient: Brush,
    btnGradient: Brush,
    platformName: String,
    handle: String,
    actionText: String,
    actionTextColor: Color,
    onClick: () -> Unit
) {
    // Same path as MSocialCard, but the icon slot is a 26sp emoji text.
    MSCardBody(iconBgGradient, btnGradient, platformName, handle, actionText, actionTextColor, MSSocialCardEmojiClickAction(onClick)) {
        Text(emoji, fontSize = 26.sp)
    }
}

/**
 * Shared layout for both social cards: an icon box with name and handle on top, then a full-width
 * action strip along the bottom.
 */
@Composable
private fun MSCardBody(
    iconBgGradient: Brush,
    btnGradient: Brush,
    platformName: String,
    handle: String,
    actionText: String,
    actionTextColor: Color,
    onClick: () -> Unit,
    icon: @Composable () -> Unit
) {
    // clickable sits on the Card itself, so a tap anywhere on it, action strip included, fires
    // onClick.
    Card(
        shape     = RoundedCornerShape(18.dp),
        colors    = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(4.dp),
        modifier  = Modifier.fillMaxWidth().clickable(onClick = onClick)
    ) {
        Row(modifier = Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            // Clip comes before background so the icon gradient follows the 14dp rounded corners.
            Box(
                modifier = Modifier.size(52.dp).clip(RoundedCornerShape(14.dp)).background(iconBgGradient),
                contentAlignment = Alignment.Center
            ) { icon() }
            Spacer(Modifier.width(14.dp))
            Column {
                Text(platformName, color = Color(0xFF222222), fontSize = 15.sp, fontWeight = FontWeight.ExtraBold)
                Text(handle, color = Color(0xFF888888), fontSize = 12.sp)
            }
        }
        // Second child of the Card's column, so it sits below the icon row and spans the full card
        // width.
        Box(
            modifier = Modifier.fillMaxWidth().background(btnGradient).padding(vertical = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(actionText, color = actionTextColor, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/** A legal card whose coloured header toggles the body open and closed. */
@Composable
fun MSLegalCard(
    emoji: String,
    title: String,
    accentColors: List<Color>,
    isExpanded: Boolean,
    onToggle: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    Card(
        shape     = RoundedCornerShape(16.dp),
        colors    = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(4.dp),
        modifier  = Modifier.fillMaxWidth()
    ) {
        // Only this header row is clickable, so taps on the open body do not collapse it; padding
        // comes after clickable, so the touch area includes the padded space.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.horizontalGradient(accentColors))
                .clickable(onClick = MSLegalCardToggleAction(onToggle))
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(emoji, fontSize = 20.sp)
            Spacer(Modifier.width(10.dp))
            // weight(1f) lets the title take the free width and pushes the arrow to the right
            // edge.
            Text(title, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.ExtraBold, modifier = Modifier.weight(1f))
            Text(if (isExpanded) "▲" else "▼", color = Color.White, fontSize = 14.sp)
        }
        // As isExpanded changes, the body animates in and out; MSLegalCardContent wraps the
        // caller's content and is invoked with this animation scope.
        AnimatedVisibility(visible = isExpanded) { MSLegalCardContent(content)(this) }
    }
}

/** One titled section of a legal card; accent picks the title colour (0..3). */
@Composable
fun MSLegalSection(title: String, body: String, accent: Int) {
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp)) {
        // accent maps 0 to blue, 1 to green, 2 to red and 3 to purple; any other value throws
        // IndexOutOfBoundsException.
        Text(title, color = listOf(AGRKBlue, AGRKGreen, AGRKRed, AGRKPurple)[accent], fontSize = 14.sp, fontWeight = FontWeight.ExtraBold)
        Spacer(Modifier.height(4.dp))
        // An 18sp line height on 12sp text spaces out long legal paragraphs.
        Text(body, color = Color(0xFF444444), fontSize = 12.sp, lineHeight = 18.sp)
    }
}

/** A label and its value in white on the trust's info card. */
@Composable
fun MSAppInfoRow(label: String, value: String) {
    // SpaceBetween puts the label at the left edge and the value at the right.
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        // Label at 85% white, value solid white and bold, so the value stands out.
        Text(label, color = Color.White.copy(alpha = 0.85f), fontSize = 12.sp)
        Text(value, color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
}
