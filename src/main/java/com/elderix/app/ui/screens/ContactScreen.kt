/*
 * Renders a contact-and-complaint screen with a gradient top bar, then a scrolling list holding an
 * office information card and a complaint form card. The office address, helpline, email and
 * WhatsApp link start from built-in defaults. When the screen enters composition, each one is
 * replaced by any non-empty value that AGRKRepository returns. ContactScreen owns the six form
 * fields and the submitted flag and passes the state objects into ComplaintCardContent, which
 * shows either the form or a confirmation that clears it. Every label picks Hindi or English text
 * from the shared isHindi state, and the tappable rows hand off to the dialer, an email app or the
 * WhatsApp link through intents.
 */
package com.elderix.app.ui.screens

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.core.EaseInOutSine
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elderix.app.data.repository.AGRKRepository

// ── Local colours ─────────────────────────────────────────────────────────────
internal val CTSaffronDark  = Color(0xFFBF360C)
/**
 * The three saffron shades appear as dark, mid, light, mid, dark in the top bar gradient, so the
 * bar is lightest in the middle and symmetric at both ends.
 */
internal val CTSaffronMid   = Color(0xFFE64A19)
internal val CTSaffronLight = Color(0xFFFF7043)
/**
 * The title colour; the title applies flashAlpha to it on every frame, so it blinks between full
 * and 0.3 opacity.
 */
internal val CTGold         = Color(0xFFFFD700)
/**
 * The info rows use these colours for their value text and arrow tint, and the arrow circle uses
 * the same colour at 12% alpha. CTEmailColor and CTPhoneColor also tint the alternative-channel
 * rows.
 */
internal val CTAddrColor    = Color(0xFF6A1B9A)
internal val CTPhoneColor   = Color(0xFF2E7D32)
internal val CTEmailColor   = Color(0xFFE65100)
internal val CTTimeColor    = Color(0xFFC62828)
/**
 * The same colour value as CTSaffronMid, used for the form's focused border, label and cursor and
 * for the form heading.
 */
internal val CTFormAccent   = Color(0xFFE64A19)

/**
 * The screen's entry point. onBack is called only from the back button in the top bar, and nothing
 * else on this screen leaves it.
 */
@Composable
fun ContactScreen(onBack: () -> Unit) {
    // This context is captured by the click lambdas for startActivity and is also passed to
    // ComplaintCardContent for the submit action.
    val ctx = LocalContext.current
    // Kept as a MutableState object, not a delegate, so the same state can be handed to
    // HindiToggleAction and ComplaintCardContent. Because this uses remember and not
    // rememberSaveable, the language goes back to English whenever this composable leaves
    // composition or its host is recreated.
    val isHindi = remember { mutableStateOf(false) }

    // These defaults stay on screen until the LaunchedEffect below replaces them. If a repository
    // call returns null, or a value comes back empty, the matching default is kept.
    var officeAdrs      by remember { mutableStateOf("12, Example Road, Sample City\nState - 000000") }
    var officePhone     by remember { mutableStateOf("+91 90000-00000") }
    var officeEmail     by remember { mutableStateOf("contact@mail.example") }
    // Not delegated, unlike its neighbours, because the state object itself is passed to
    // ComplaintCardContent and on to SubmitAction, which read the link when they run.
    val officeWhatsapp  = remember { mutableStateOf("https://wa.me/919000000000") }

    // With Unit as the key, this runs once each time the screen enters composition and is
    // cancelled if it leaves. The two repository calls run one after the other, so the address
    // update happens only after getSocial has finished.
    LaunchedEffect(Unit) {
        AGRKRepository.getSocial()?.let {
            // Each social field is copied only when non-empty. For example, a helpline of "" keeps
            // the default number, so a blank value from the repository never blanks the screen.
            if (it.helpline.isNotEmpty())  officePhone    = it.helpline
            if (it.email.isNotEmpty())     officeEmail    = it.email
            // An empty whatsapp value also keeps the default link. The WhatsApp rows below
            // therefore stay visible after loading and would only hide if officeWhatsapp itself
            // became empty.
            if (it.whatsapp.isNotEmpty())  officeWhatsapp.value = it.whatsapp
        }
        AGRKRepository.getAbout()?.let {
            // address is checked with isNullOrEmpty because, unlike the social fields, it can be
            // null.
            if (!it.address.isNullOrEmpty()) officeAdrs = it.address
        }
    }
    // The form state lives here, not inside ComplaintCardContent, because the alternative email
    // row further down sits outside that composable and needs the typed values for its mail body.
    val compName    = remember { mutableStateOf("") }
    val compAadhar  = remember { mutableStateOf("") }
    val compMobile  = remember { mutableStateOf("") }
    val compEmail   = remember { mutableStateOf("") }
    val compAddress = remember { mutableStateOf("") }
    val compMessage = remember { mutableStateOf("") }
    // When true, the form card shows the confirmation view and hides the alternative-channels card
    // and the required-fields note.
    val compSubmitted = remember { mutableStateOf(false) }

    // Recomputed on every recomposition from the current field values, and email is not part of
    // the check. Mobile must have at least 10 characters, and longer edits are dropped, so in
    // practice it must be exactly 10. For example, "98765 4321" passes because the space counts.
    // Aadhar only needs to be non-blank, so a single digit passes, while whitespace-only text
    // fails every isNotBlank check.
    val isFormValid = compName.value.isNotBlank() &&
            compMobile.value.length >= 10 &&
            compAadhar.value.isNotBlank() &&
            compAddress.value.isNotBlank() &&
            compMessage.value.isNotBlank()

    // The alpha eases from 1 to 0.3 over 900 ms and then back (RepeatMode.Reverse), so one full
    // blink lasts 1.8 s. Reading flashAlpha inside the title makes only that text recompose on
    // each frame.
    val infiniteTransition = rememberInfiniteTransition(label = "ctFlash")
    val flashAlpha by infiniteTransition.animateFloat(
        initialValue  = 1f,
        targetValue   = 0.3f,
        animationSpec = infiniteRepeatable(
            animation  = tween(900, easing = EaseInOutSine),
            repeatMode = RepeatMode.Reverse
        ),
        label = "alpha"
    )

    // The top bar is a plain Box. statusBarsPadding comes after background in the chain, so the
    // gradient is drawn behind the status bar while the bar's content starts below it.
    Scaffold(
        topBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                CTSaffronDark,
                                CTSaffronMid,
                                CTSaffronLight,
                                CTSaffronMid,
                                CTSaffronDark
                            )
                        )
                    )
                    .statusBarsPadding()
            ) {
                // The bar stacks two parts: a 56 dp row with the back button, the title and the
                // language pill, then a subtitle under it.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // ── Row 1: Back + Gold blink title + HI/EN button ──────────────
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The back arrow is a text glyph, not an icon, so it has no content
                        // description beyond that text.
                        IconButton(onClick = onBack) {
                            Text("←", color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                        }

                        // weight(1f) gives the title all the width left between the back button
                        // and the pill. The title is therefore centred within that span, not on
                        // the whole screen width.
                        Text(
                            text     = "Example Community Trust",
                            modifier = Modifier.weight(1f),
                            color    = CTGold.copy(alpha = flashAlpha),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.ExtraBold,
                            textAlign  = TextAlign.Center
                        )

                        // The modifier order matters here. The end padding sits outside the pill
                        // as a gap, clip comes before background and clickable so both the fill
                        // and the ripple stay rounded, and the inner padding comes after clickable
                        // so the whole pill is the touch target.
                        Box(
                            modifier = Modifier
                                .padding(end = 10.dp)
                                .clip(RoundedCornerShape(20.dp))
                                .background(Color.White.copy(alpha = 0.22f))
                                .clickable(onClick = HindiToggleAction(isHindi))
                                .padding(horizontal = 10.dp, vertical = 5.dp)
                        ) {
                            // The pill shows the language it will switch to, not the current one:
                            // "HI" while in English and "EN" while in Hindi.
                            Text(
                                text       = if (isHindi.value) "EN" else "HI",
                                color      = Color.White,
                                fontSize   = 12.sp,
                                fontWeight = FontWeight.ExtraBold
                            )
                        }
                    }

                    // ── Row 2: "Contact & Complaint" subtitle ─
                    Text(
                        text = if (isHindi.value) "संपर्क एवं शिकायत" else "Contact & Complaint",
                        color = Color.White,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.padding(bottom = 10.dp)
                    )
                }
            }
        },
        containerColor = Color(0xFFFFF8F0)
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {

            // ── Info Card ─────────────────────────────────────────────────────
            item {
                // The information card lists address, helpline, email and hours. Only the helpline
                // and email rows are tappable.
                Card(
                    modifier  = Modifier.fillMaxWidth(),
                    colors    = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(4.dp),
                    shape     = RoundedCornerShape(16.dp)
                ) {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(14.dp)
                    ) {
                        Text(
                            if (isHindi.value) "📋 संपर्क जानकारी" else "📋 Contact Information",
                            color = CTSaffronDark, fontSize = 14.sp, fontWeight = FontWeight.ExtraBold
                        )
                        // Separates the card heading from the rows. It is one of the items in the
                        // 14 dp spaced column, so it gets the same gap as the rows.
                        HorizontalDivider(color = Color(0xFFFFE0B2))

                        // The address row is not clickable and shows no arrow. A multi-line
                        // address such as the default wraps inside the row's weighted column.
                        CTInfoRow("📍",
                            if (isHindi.value) "कार्यालय पता"  else "Office Address",
                            officeAdrs, CTAddrColor, Color(0xFFE8F5E9))

                        // ACTION_DIAL only opens the dialer with the number filled in and places
                        // no call. officePhone is read when tapped, so the value loaded from the
                        // repository is used, and it goes into the tel: URI as-is.
                        CTInfoRow("📞",
                            if (isHindi.value) "हेल्पलाइन"       else "Helpline No.",
                            officePhone, CTPhoneColor, Color(0xFFE3F2FD),
                            isClickable = true, onClick = {
                                ctx.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$officePhone")))
                            })

                        // ACTION_SENDTO with a mailto: URI restricts the chooser to email apps, if any.
                        CTInfoRow("📧",
                            if (isHindi.value) "सामान्य ईमेल" else "Email (General)",
                            officeEmail, CTEmailColor, Color(0xFFFFF3E0),
                            isClickable = true, onClick = {
                                try { ctx.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$officeEmail"))) }
                                catch (_: ActivityNotFoundException) {}
                            })

                        // The office hours are fixed text in both languages and are not loaded
                        // from the repository.
                        CTInfoRow("🕐",
                            if (isHindi.value) "कार्यालय समय"   else "Office Hours",
                            if (isHindi.value) "सोम - शनि: सुबह 9 बजे - शाम 6 बजे"
                            else "Mon - Sat: 9:00 AM – 6:00 PM",
                            CTTimeColor, Color(0xFFF3E5F5))

                        // The row is shown only while the link is non-empty, and it recomposes if
                        // the loaded link changes that.
                        if (officeWhatsapp.value.isNotEmpty()) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(10.dp))
                                    .background(Color(0xFF25D366).copy(alpha = 0.08f))
                                    .clickable {
                                        // The link is parsed when the row is tapped, so it opens
                                        // whatever officeWhatsapp holds at that moment. The view
                                        // intent carries FLAG_ACTIVITY_NEW_TASK.
                                        ctx.startActivity(
                                            Intent(Intent.ACTION_VIEW, Uri.parse(officeWhatsapp.value))
                                                .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                                        )
                                    }
                                    .padding(horizontal = 12.dp, vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The emoji and its spacer share one line, separated by a
                                // semicolon. The label after them takes the remaining width, which
                                // pushes the arrow to the end.
                                Text("💬", fontSize = 18.sp); Spacer(Modifier.width(8.dp))
                                Text(
                                    if (isHindi.value) "व्हाट्सएप पर संपर्क करें"
                                    else "WhatsApp Business पर संपर्क करें",
                                    color = Color(0xFF25D366), fontSize = 12.sp,
                                    fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f)
                                )
                                // A text arrow ends the row, drawn in the same green as the label.
                                Text("→", color = Color(0xFF25D366), fontSize = 14.sp, fontWeight = FontWeight.Bold)
                            }
                        }
                    }
                }
            }

            // ── Complaint Form ────────────────────────────────────────────────
            item {
                // The complaint card holds either the form or the confirmation from
                // ComplaintCardContent, followed by the alternative channels while the complaint
                // has not been sent.
                Card(
                    modifier  = Modifier.fillMaxWidth(),
                    colors    = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(4.dp),
                    shape     = RoundedCornerShape(16.dp)
                ) {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // The state objects themselves are passed so that ComplaintCardContent can
                        // both read and clear them. isFormValid is passed as a plain Boolean,
                        // computed in this recomposition.
                        ComplaintCardContent(isHindi, isFormValid, compName, compAadhar, compMobile, compEmail,
                            compAddress, compMessage, compSubmitted, ctx, officeWhatsapp)
                        // After submission, this whole block, including the alternative channels
                        // and the required-fields note, disappears until "New Complaint" resets
                        // the flag.
                        if (!compSubmitted.value) {
                            // Alternative apps card
                            Card(
                                modifier  = Modifier.fillMaxWidth(),
                                colors    = CardDefaults.cardColors(
                                    containerColor = Color(0xFFFFF3E0)
                                ),
                                elevation = CardDefaults.cardElevation(0.dp),
                                shape     = RoundedCornerShape(10.dp)
                            ) {
                                Column(
                                    modifier = Modifier.padding(10.dp),
                                    verticalArrangement = Arrangement.spacedBy(8.dp)
                                ) {
                                    // The heading for the fallback channels: WhatsApp, email and
                                    // phone.
                                    Text(
                                        if (isHindi.value) "📲 वैकल्पिक माध्यम से शिकायत करें:"
                                        else "📲 Other ways to submit complaints:",
                                        color = CTSaffronDark, fontSize = 11.sp, fontWeight = FontWeight.Bold
                                    )

                                    // WhatsApp
                                    if (officeWhatsapp.value.isNotEmpty()) {
                                        // Opens the same link, with the same flag, as the WhatsApp
                                        // row in the information card.
                                        Row(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .clip(RoundedCornerShape(8.dp))
                                                .background(Color(0xFF25D366).copy(alpha = 0.08f))
                                                .clickable {
                                                    ctx.startActivity(
                                                        Intent(Intent.ACTION_VIEW, Uri.parse(officeWhatsapp.value))
                                                            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                                                    )
                                                }
                                                .padding(horizontal = 10.dp, vertical = 7.dp),
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            Text("💬", fontSize = 15.sp); Spacer(Modifier.width(6.dp))
                                            Text(
                                                if (isHindi.value) "व्हाट्सएप Business से शिकायत करें"
                                                else "Complain via WhatsApp Business",
                                                color = Color(0xFF25D366), fontSize = 11.sp,
                                                fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f)
                                            )
                                            Text("→", color = Color(0xFF25D366), fontSize = 11.sp, fontWeight = FontWeight.Bold)
                                        }
                                    }

                                    // Email
                                    Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFFFE0B2)))

                                    // This row does not require isFormValid and does not set
                                    // submitted. It can therefore send a partly filled or empty
                                    // form, and the fields are kept afterwards.
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clip(RoundedCornerShape(8.dp))
                                            .background(CTEmailColor.copy(alpha = 0.07f))
                                            .clickable {
                                                // The subject and body are each passed through
                                                // Uri.encode, so spaces, newlines and "&" in the
                                                // typed text become percent escapes and cannot break
                                                // the query. For example, a blank name gives the
                                                // subject "Complaint - App User", encoded as
                                                // "Complaint%20-%20App%20User". The body lists every
                                                // field on its own line, with the complaint text
                                                // last. officeEmail itself is inserted without
                                                // encoding.
                                                ctx.startActivity(
                                                    Intent(
                                                        Intent.ACTION_SENDTO,
                                                        Uri.parse(
                                                            "mailto:$officeEmail" +
                                                                    "?subject=" + Uri.encode("Complaint - ${compName.value.ifBlank { "App User" }}") +
                                                                    "&body=" + Uri.encode(
                                                                "Name: ${compName.value}\nAadhar: ${compAadhar.value}\n" +
                                                                        "Mobile: ${compMobile.value}\nEmail: ${compEmail.value}\n" +
                                                                        "Address: ${compAddress.value}\n\nComplaint:\n${compMessage.value}"
                                                            )
                                                        )
                                                    )
                                                )
                                            }
                                            .padding(horizontal = 10.dp, vertical = 7.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Text("📧", fontSize = 15.sp); Spacer(Modifier.width(6.dp))
                                        // The label shows the current office email, so it updates
                                        // once the repository value arrives.
                                        Text(
                                            if (isHindi.value) "ईमेल भेजें - $officeEmail"
                                            else "Send Email - $officeEmail",
                                            color = CTEmailColor, fontSize = 11.sp,
                                            fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f)
                                        )
                                        Text("→", color = CTEmailColor, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                                    }

                                    // Call
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clip(RoundedCornerShape(8.dp))
                                            .background(CTPhoneColor.copy(alpha = 0.07f))
                                            .clickable {
                                                // Builds the same dial intent as the helpline row,
                                                // read from officePhone when tapped.
                                                ctx.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$officePhone")))
                                            }
                                            .padding(horizontal = 10.dp, vertical = 7.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Text("📞", fontSize = 15.sp); Spacer(Modifier.width(6.dp))
                                        Text(
                                            if (isHindi.value) "कॉल करें - $officePhone"
                                            else "Call - $officePhone",
                                            color = CTPhoneColor, fontSize = 11.sp,
                                            fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f)
                                        )
                                        Text("→", color = CTPhoneColor, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                                    }
                                }
                            }

                            // Explains the asterisk in the field labels. It is shown only together
                            // with the form, not with the confirmation.
                            Text(
                                "* ${if (isHindi.value) "अनिवार्य फ़ील्ड" else "Required fields"}",
                                color = Color.Gray, fontSize = 9.sp, letterSpacing = 0.5.sp
                            )
                        }
                    }
                }
            }

            // Adds 20 dp at the end of the list on top of the 16 dp content padding, so the last
            // card can scroll clear of the bottom edge.
            item { Spacer(Modifier.height(20.dp)) }
        }
    }
}

/**
 * The complaint form's body: the confirmation once the complaint is sent, otherwise the fields and
 * the submit button, which sends the complaint by WhatsApp to the office.
 */
@Composable
internal fun ColumnScope.ComplaintCardContent(
    isHindi: MutableState<Boolean>,
    isFormValid: Boolean,
    name: MutableState<String>,
    aadhar: MutableState<String>,
    mobile: MutableState<String>,
    email: MutableState<String>,
    address: MutableState<String>,
    message: MutableState<String>,
    submitted: MutableState<Boolean>,
    context: Context,
    whatsappLink: MutableState<String>
) {
    // Only one branch renders at a time. Switching submitted swaps the whole body, while the field
    // states keep their text until the reset button clears them.
    if (submitted.value) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The confirmation view is made of a large check mark, a title, a two-line message and
            // a reset button, each spaced 12 dp apart.
            Text("✅", fontSize = 60.sp)
            Text(
                if (isHindi.value) "शिकायत दर्ज हो गई!" else "Complaint Submitted!",
                color = Color(0xFF00897B), fontSize = 18.sp, fontWeight = FontWeight.ExtraBold
            )
            Text(
                if (isHindi.value) "आपकी शिकायत दर्ज हो गई है।\nहम जल्द से जल्द आपसे संपर्क करेंगे।"
                else "Your complaint has been registered.\nWe will contact you as soon as possible.",
                color = Color.Gray, fontSize = 13.sp,
                textAlign = TextAlign.Center, lineHeight = 20.sp
            )
            // All six fields are cleared in the same click that flips
            // submitted back. The writes are applied together, so the form
            // reappears empty rather than showing the old text for a frame.
            Button(
                onClick  = {
                    name.value = ""; aadhar.value = ""; mobile.value = ""
                    email.value = ""; address.value = ""; message.value = ""
                    submitted.value = false
                },
                colors = ButtonDefaults.buttonColors(containerColor = CTSaffronDark),
                shape  = RoundedCornerShape(20.dp)
            ) {
                // Shown only in the confirmation view. Tapping it returns to an empty form in the
                // language currently selected.
                Text(
                    if (isHindi.value) "नई शिकायत दर्ज करें" else "New Complaint",
                    color = Color.White, fontWeight = FontWeight.Bold
                )
            }
        }
    } else {
        // The heading takes the form accent colour for both its bar and its title.
        CTSectionHeading(
            "📝",
            if (isHindi.value) "शिकायत फ़ॉर्म" else "Complaint Form",
            CTFormAccent
        )

        // Each field writes straight into its state on every keystroke. No
        // trimming or filtering happens here; only an Aadhar edit longer than 12
        // or a mobile edit longer than 10 characters is dropped.
        CTFormField(name.value, NameChangeHandler(name),
            if (isHindi.value) "आपका पूरा नाम *" else "Your Full Name *", "👤")
        // KeyboardType.Number only picks the soft keyboard. Pasted or
        // hardware-typed letters still reach aadhar, and the same holds
        // for Phone below.
        CTFormField(aadhar.value, AadharChangeHandler(aadhar),
            if (isHindi.value) "आधार संख्या *" else "Aadhar Number *", "🪪",
            keyboardType = KeyboardType.Number)
        // With KeyboardType.Phone, the soft keyboard offers digits and symbols such as "+", "-"
        // and spaces, and all of these count toward the 10-character length check.
        CTFormField(mobile.value, MobileChangeHandler(mobile),
            if (isHindi.value) "मोबाइल नंबर *" else "Mobile Number *", "📱",
            keyboardType = KeyboardType.Phone)
        // The only optional field. It has no length limit here and no format check, and it does
        // not take part in isFormValid.
        CTFormField(email.value, EmailChangeHandler(email),
            if (isHindi.value) "ईमेल (वैकल्पिक)" else "Email (Optional)", "📧",
            keyboardType = KeyboardType.Email)
        // Starts at two lines of height and grows to three. Longer text scrolls inside the field.
        CTFormField(address.value, AddressChangeHandler(address),
            if (isHindi.value) "पता *" else "Address *", "📍",
            minLines = 2, maxLines = 3)
        // Starts at three lines of height and grows to five before scrolling.
        CTFormField(message.value, MessageChangeHandler(message),
            if (isHindi.value) "आपकी शिकायत / संदेश *" else "Your Complaint / Message *", "💬",
            minLines = 3, maxLines = 5)

        // This spacer is itself an item of the parent's 12 dp spaced column, so the gap above the
        // button is 12 + 4 + 12 = 28 dp.
        Spacer(Modifier.height(4.dp))

        // enabled already blocks taps while the form is invalid. SubmitAction
        // repeats the same check before it opens WhatsApp with the complaint and
        // switches to the confirmation view.
        Button(
            onClick = SubmitAction(isFormValid, context, name, aadhar, mobile, email, address, message, whatsappLink, submitted),
            enabled = isFormValid,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor         = CTSaffronDark,
                disabledContainerColor = Color.LightGray
            ),
            shape = RoundedCornerShape(12.dp)
        ) {
            // The text colour is always white, so it stays white on the light grey disabled
            // background too.
            Text(
                if (isHindi.value) "शिकायत दर्ज करें"
                else "Submit Complaint",
                fontSize = 14.sp, fontWeight = FontWeight.ExtraBold, color = Color.White
            )
        }
    }
}

// ── Reusable composables ──────────────────────────────────────────────────────

@Composable
internal fun CTInfoRow(
    emoji: String, label: String, value: String,
    valueColor: Color, iconBg: Color,
    isClickable: Boolean = false,
    onClick: () -> Unit = CTInfoRowNoOp
) {
    // The clickable modifier is added only when isClickable is true. A row without it gets no
    // ripple or click semantics, and any onClick it was given is ignored.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (isClickable) Modifier.clickable(onClick = onClick) else Modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A fixed 44 dp rounded tile holds the emoji, so every row's text starts at the same x
        // position.
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(iconBg),
            contentAlignment = Alignment.Center
        ) { Text(emoji, fontSize = 20.sp) }
        Spacer(Modifier.width(12.dp))
        // The weighted text column takes the free width, so long values wrap instead of pushing
        // the arrow off screen.
        Column(modifier = Modifier.weight(1f)) {
            Text(label, color = Color(0xFF888888), fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
            Text(value, color = valueColor, fontSize = 13.sp, fontWeight = FontWeight.Bold, lineHeight = 18.sp)
        }
        // The arrow circle appears only on clickable rows, which marks them as tappable.
        if (isClickable) {
            Box(
                modifier = Modifier.size(30.dp).clip(CircleShape).background(valueColor.copy(alpha = 0.12f)),
                contentAlignment = Alignment.Center
            ) {
                // A null content description leaves the arrow out of accessibility output. The
                // row's text is what gets read.
                Icon(Icons.Default.ArrowForward, null, modifier = Modifier.size(15.dp), tint = valueColor)
            }
        }
    }
}

/**
 * A controlled field: it always shows the value the caller stores. If onValueChange drops an edit,
 * as the Aadhar and mobile handlers do past their limits, the visible text stays unchanged.
 * OutlinedTextField requires minLines to be no greater than maxLines.
 */
@Composable
internal fun CTFormField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    emoji: String,
    minLines: Int = 1,
    maxLines: Int = 1,
    keyboardType: KeyboardType = KeyboardType.Text
) {
    // The label floats into the border when the field is focused or filled. The colours override
    // only the borders, labels and cursor and keep the library defaults for everything else.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label, fontSize = 13.sp) },
        leadingIcon = {
            Text(emoji, fontSize = 18.sp, modifier = Modifier.padding(start = 4.dp))
        },
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor   = CTFormAccent,
            unfocusedBorderColor = Color(0xFFFFCCBC),
            focusedLabelColor    = CTFormAccent,
            unfocusedLabelColor  = CTSaffronDark,
            cursorColor          = CTFormAccent
        ),
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        maxLines   = maxLines,
        minLines   = minLines
    )
}

/**
 * One colour drives both the accent bar and the title, so a heading always matches its own bar.
 */
@Composable
internal fun CTSectionHeading(emoji: String, title: String, color: Color) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A 5 by 24 dp bar drawn with a shaped background, which rounds its corners without a
        // separate clip.
        Box(modifier = Modifier.size(width = 5.dp, height = 24.dp).background(color, RoundedCornerShape(3.dp)))
        Spacer(Modifier.width(8.dp))
        Text(emoji, fontSize = 16.sp)
        Spacer(Modifier.width(6.dp))
        Text(title, color = color, fontSize = 16.sp, fontWeight = FontWeight.ExtraBold)
    }
}
