/*
 * Lets a user look up registered members either by name and/or a 10-digit mobile number or by a
 * membership ID card number, with every visible string switchable between English and Hindi.
 * FindMemberScreen keeps all screen state in remembered variables. Its search button checks the
 * input for the active mode and launches a local suspend function that builds a query URL, fetches
 * JSON on the IO dispatcher, turns each member object into a FoundMember through parseMember and
 * then sets flags. Those flags decide what appears: an error card, a not-found card, or
 * FMMemberResultPopup, which renders one MemberDetailCard or a scrollable list of them. lerpColor
 * blends two colours for the popup's cycling ID text, and FMFormField and FMStatCard are shared
 * layout pieces.
 */
package com.elderix.app.ui.screens

import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.elderix.app.ui.theme.AGRKNavy
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

// ═══════════════════════════════════════════════════════════════
// COLOURS
// ═══════════════════════════════════════════════════════════════

internal val FMSaffronDark  = Color(0xFFBF360C)
internal val FMSaffronMid   = Color(0xFFE64A19)
internal val FMSaffronLight = Color(0xFFFF7043)
/**
 * Gold is the flashing colour of the top-bar title and the end point of the colour blend that
 * animates the ID number in the result popup.
 */
private val FMGold         = Color(0xFFFFD700)
private val FMGreen        = Color(0xFF2E7D32)
internal val FMPurple       = Color(0xFF6A1B9A)   // For ID card search accent
/**
 * Aliases the theme's navy so this file uses one name for it; it fills the search button in
 * name/mobile mode and the popup's Okay button.
 */
private val FMNavy         = AGRKNavy

// ═══════════════════════════════════════════════════════════════
// MAIN SCREEN
// ═══════════════════════════════════════════════════════════════

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FindMemberScreen(onBack: () -> Unit) {
    // Every remembered value below belongs to this composable alone, so the language choice, typed
    // text and results reset whenever the screen leaves composition. isHindi is read at every text
    // site, so toggling it recomposes all labels at once, except errorMsg, which is stored as an
    // already-translated string.
    var isHindi    by remember { mutableStateOf(false) }

    // Search mode
    var searchMode  by remember { mutableStateOf(SearchMode.NAME_MOBILE) }

    // Name+Mobile fields
    var nameQuery   by remember { mutableStateOf("") }
    // Capped at 10 characters by the field's onValueChange. It only counts as search input, and is
    // only sent, when its length is exactly 10.
    var mobileQuery by remember { mutableStateOf("") }

    // ID card field
    var idQuery by remember { mutableStateOf("") }

    // While true, the search button is disabled and shows a spinner. doSearch sets it first and
    // clears it last.
    var isSearching  by remember { mutableStateOf(false) }
    // An empty string means no error. Any non-empty value shows the red error card, so clearing is
    // done by assigning an empty string.
    var errorMsg     by remember { mutableStateOf("") }
    // Holds the last successful parse. It is not cleared when a tab is switched or the popup is
    // dismissed, only when a new search starts.
    var foundMembers by remember { mutableStateOf<List<FoundMember>>(emptyList()) }
    // The popup appears only when this is true and foundMembers is non-empty, so both must hold
    // together.
    var showResult   by remember { mutableStateOf(false) }
    // Adds the "No Member Found" item to the list. It is set when the server reports no match or
    // reports a match but supplies no member objects.
    var notFound     by remember { mutableStateOf(false) }

    // Coroutines launched from this scope run on the main dispatcher and are cancelled when the
    // screen leaves composition. This lets doSearch write Compose state directly after its IO
    // block returns.
    val scope = rememberCoroutineScope()

    // Infinite flash for FindMember title
    val infiniteTransition = rememberInfiniteTransition(label = "fmFlash")
    // The alpha runs from 1 to 0.3 over 900 ms and back again, repeating forever. It is applied to
    // the gold title colour to make it pulse.
    val titleFlash by infiniteTransition.animateFloat(
        initialValue  = 1f, targetValue = 0.3f,
        animationSpec = infiniteRepeatable(tween(900), RepeatMode.Reverse),
        label         = "alpha"
    )

    // A local suspend function, so it reads and writes this screen's state directly. It is called
    // only from the search button's coroutine. It reads searchMode and the queries at call time,
    // not at tap time, though both happen within the same frame in practice.
    suspend fun doSearch() {
        // Resetting these first makes a previous error, not-found card or result list disappear as
        // soon as a new search starts, before the network answers.
        isSearching  = true
        errorMsg     = ""
        notFound     = false
        foundMembers = emptyList()
        try {
            // Build URL based on search mode
            val urlStr = when (searchMode) {
                // In ID mode only the trimmed, URL-encoded ID is sent. Any name or mobile left
                // filled in on the other tab is ignored.
                SearchMode.ID_CARD -> {
                    // URLEncoder uses form encoding, so a space becomes '+' and reserved
                    // characters become percent escapes.
                    val id = URLEncoder.encode(idQuery.trim(), "UTF-8")
                    "https://members.example/wp-json/members/v1/find-member?id=$id"
                }
                // Only qualifying inputs are appended: the name when it is non-blank, the mobile
                // only at exactly 10 characters. For example, name "ab cd" with mobile
                // "9876543210" gives the query "name=ab+cd&mobile=9876543210", while a 7-digit
                // mobile is silently left out.
                SearchMode.NAME_MOBILE -> {
                    val params = StringBuilder("https://members.example/wp-json/members/v1/find-member?")
                    if (nameQuery.isNotBlank()) params.append("name=${URLEncoder.encode(nameQuery.trim(), "UTF-8")}&")
                    // The length check is on the raw mobileQuery. The field caps input at 10, so
                    // this fires only for a full-length entry.
                    if (mobileQuery.length == 10) params.append("mobile=${URLEncoder.encode(mobileQuery.trim(), "UTF-8")}")
                    params.toString()
                }
            }

            // The blocking HttpURLConnection work runs on the IO dispatcher so the main thread
            // stays free. Connect and read each have their own 8000 ms limit, so a slow server can
            // hold the search for about 16 s before failing. readText() loads the whole body into
            // one string before parsing, and the stream is closed after it. For 4xx and 5xx
            // statuses, inputStream throws an IOException, which lands in the catch below.
            val response = withContext(Dispatchers.IO) {
                val url  = URL(urlStr)
                // Defaults to a GET request. The actual connection is made when inputStream is
                // first read.
                val conn = url.openConnection() as HttpURLConnection
                conn.connectTimeout = 8000
                conn.readTimeout    = 8000
                conn.inputStream.bufferedReader().use { it.readText() }
            }

            // A body that is not a JSON object, such as an HTML error page, makes JSONObject
            // throw. That ends in the catch block below with the connection message.
            val json  = JSONObject(response)
            val data  = json.optJSONObject("data")
            // The expected envelope is an object whose "data" object carries a boolean "found". A
            // missing data object, or found false or absent, is treated as no match, not as an
            // error.
            if (data != null && data.optBoolean("found", false)) {

                // Both the "member" object and the "members" array are read if present. A reply
                // with one single member plus a two-element array yields three entries, and the
                // popup switches to its list layout.
                val list = mutableListOf<FoundMember>()

                // Single member
                data.optJSONObject("member")?.let { obj ->
                    list.add(parseMember(obj))
                }

                // Multiple members
                data.optJSONArray("members")?.let { arr ->
                    for (i in 0 until arr.length()) {
                        // getJSONObject throws if an array element is not an object. That aborts
                        // the whole parse into the error branch, so no partial list is shown.
                        list.add(parseMember(arr.getJSONObject(i)))
                    }
                }

                // Covers a reply that says found but carries neither key, or an empty array. The
                // user sees the not-found card instead of an empty popup.
                if (list.isEmpty()) {
                    notFound = true
                } else {
                    foundMembers = list
                    // Setting foundMembers before showResult ensures the popup's two conditions
                    // are both met on the same recomposition.
                    showResult = true
                }

            } else {
                notFound = true
            }

        } catch (e: Exception) {
            // Every failure, whether DNS, timeout, an HTTP error status, malformed JSON or a bad
            // array element, collapses into this one message. It is fixed in the language active
            // at the moment of failure.
            errorMsg = if (isHindi) "इंटरनेट कनेक्शन जाँचें"
            else "Check internet connection"
        }
        // Runs after both the success path and a caught exception, which re-enables the button.
        isSearching = false
    }

    // The top bar is a hand-built gradient Box rather than a Material app bar. statusBarsPadding
    // pushes its content below the system status bar while the gradient still fills behind it.
    Scaffold(
        topBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Brush.horizontalGradient(
                            listOf(FMSaffronDark, FMSaffronMid, FMSaffronLight, FMSaffronMid, FMSaffronDark)
                        )
                    )
                    .statusBarsPadding()
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // A fixed 56 dp row. The title takes weight 1f, so it fills and centres within
                    // whatever width the back button and language chip leave.
                    Row(
                        verticalAlignment   = Alignment.CenterVertically,
                        modifier = Modifier.fillMaxWidth().height(56.dp)
                    ) {
                        // onBack is passed straight through. This screen does no cleanup of its
                        // own before navigating away.
                        IconButton(onClick = onBack) {
                            Icon(Icons.Default.ArrowBack, null, tint = Color.White)
                        }
                        Text(
                            text       = "Sample Community Club",
                            color      = FMGold.copy(alpha = titleFlash),
                            fontWeight = FontWeight.ExtraBold,
                            fontSize   = 15.sp,
                            textAlign  = TextAlign.Center,
                            maxLines   = 1,
                            modifier   = Modifier.weight(1f)
                        )
                        // The language chip shows the language you would switch to: "HI" while
                        // English is active and "EN" while Hindi is active.
                        Box(
                            modifier = Modifier
                                .padding(end = 10.dp)
                                .clip(RoundedCornerShape(20.dp))
                                .background(Color.White.copy(alpha = 0.22f))
                                .clickable { isHindi = !isHindi }
                                .padding(horizontal = 10.dp, vertical = 5.dp)
                        ) {
                            Text(
                                text       = if (isHindi) "EN" else "HI",
                                color      = Color.White,
                                fontWeight = FontWeight.ExtraBold,
                                fontSize   = 12.sp
                            )
                        }
                    }
                    // The subtitle under the club name, always shown in the current language.
                    Text(
                        text       = if (isHindi) "सदस्य खोजें" else "Find Member",
                        color      = Color.White,
                        fontWeight = FontWeight.SemiBold,
                        fontSize   = 13.sp,
                        modifier   = Modifier.padding(bottom = 10.dp)
                    )
                }
            }
        },
        containerColor = Color(0xFFFFF8F0)
    ) { pad ->
        LazyColumn(
            modifier        = Modifier.fillMaxSize().padding(pad),
            contentPadding  = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {

            // ── Hero Banner ───────────────────────────────────────
            item {
                // The card container is transparent, so the gradient Box inside supplies the
                // visible background while the card still clips it to rounded corners.
                Card(
                    shape    = RoundedCornerShape(20.dp),
                    colors   = CardDefaults.cardColors(containerColor = Color.Transparent),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Box(
                        modifier = Modifier
                            .background(
                                Brush.linearGradient(
                                    listOf(FMSaffronDark, FMSaffronMid, FMSaffronLight)
                                )
                            )
                            .padding(16.dp)
                            .fillMaxWidth()
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text("🔍", fontSize = 52.sp)
                            Spacer(modifier = Modifier.width(14.dp))
                            Column {
                                Text(
                                    text       = if (isHindi) "सैंपल कम्युनिटी क्लब" else "SAMPLE COMMUNITY CLUB",
                                    color      = Color.White,
                                    fontSize   = 15.sp,
                                    fontWeight = FontWeight.ExtraBold
                                )
                            }
                        }
                    }
                }
            }

            // ── Search Mode Tabs ──────────────────────────────────
            item {
                Card(
                    shape     = RoundedCornerShape(16.dp),
                    colors    = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(4.dp),
                    modifier  = Modifier.fillMaxWidth()
                ) {
                    // Both tabs use weight 1f, so they split the row's width equally after the 8
                    // dp spacer between them.
                    Row(modifier = Modifier.padding(6.dp)) {
                        // Tab 1: Name + Mobile
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .clip(RoundedCornerShape(12.dp))
                                .background(
                                    if (searchMode == SearchMode.NAME_MOBILE)
                                        Brush.linearGradient(listOf(FMSaffronDark, FMSaffronMid))
                                    else Brush.linearGradient(listOf(Color.Transparent, Color.Transparent))
                                )
                                .clickable {
                                    // Switching tabs clears the error, not-found and popup flags
                                    // but keeps the typed text of both modes. Returning to a tab
                                    // restores its previous input.
                                    searchMode = SearchMode.NAME_MOBILE
                                    errorMsg = ""; notFound = false; showResult = false
                                }
                                .padding(vertical = 10.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text       = if (isHindi) "👤 नाम / मोबाइल" else "👤 Name / Mobile",
                                color      = if (searchMode == SearchMode.NAME_MOBILE) Color.White else Color(0xFF666666),
                                fontWeight = FontWeight.Bold,
                                fontSize   = 12.sp
                            )
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                        // Tab 2: ID Card
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .clip(RoundedCornerShape(12.dp))
                                .background(
                                    if (searchMode == SearchMode.ID_CARD)
                                        Brush.linearGradient(listOf(FMPurple, Color(0xFF9C27B0)))
                                    else Brush.linearGradient(listOf(Color.Transparent, Color.Transparent))
                                )
                                .clickable {
                                    // Same reset as the other tab. foundMembers stays, but
                                    // showResult false keeps the popup hidden.
                                    searchMode = SearchMode.ID_CARD
                                    errorMsg = ""; notFound = false; showResult = false
                                }
                                .padding(vertical = 10.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text       = if (isHindi) "🪪 ID कार्ड नंबर" else "🪪 ID Card No.",
                                color      = if (searchMode == SearchMode.ID_CARD) Color.White else Color(0xFF666666),
                                fontWeight = FontWeight.Bold,
                                fontSize   = 12.sp
                            )
                        }
                    }
                }
            }

            // ── Input Card ────────────────────────────────────────
            item {
                // Holds the header, both mode input blocks, the search button and the error card
                // in one column spaced 14 dp apart.
                Card(
                    shape     = RoundedCornerShape(20.dp),
                    colors    = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(6.dp),
                    modifier  = Modifier.fillMaxWidth()
                ) {
                    Column(
                        modifier            = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(14.dp)
                    ) {
                        // Header
                        Card(
                            shape     = RoundedCornerShape(14.dp),
                            colors    = CardDefaults.cardColors(containerColor = FMSaffronLight),
                            elevation = CardDefaults.cardElevation(3.dp),
                            modifier  = Modifier.fillMaxWidth()
                        ) {
                            Row(
                                verticalAlignment     = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center,
                                modifier = Modifier.padding(12.dp).fillMaxWidth()
                            ) {
                                Text("🪪", fontSize = 18.sp)
                                Spacer(modifier = Modifier.width(6.dp))
                                Text(
                                    text       = if (isHindi) "सेवा रिकॉर्ड खोजें" else "Welfare Record Checker",
                                    fontWeight = FontWeight.ExtraBold,
                                    fontSize   = 14.sp,
                                    color      = Color.White
                                )
                            }
                        }

                        // ── Name + Mobile mode inputs ─────────────
                        AnimatedVisibility(visible = searchMode == SearchMode.NAME_MOBILE) {
                            // Both mode blocks stay in the composition tree and AnimatedVisibility
                            // only shows one. The hidden block's text state lives in the screen
                            // variables, so nothing is lost.
                            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                                Text(
                                    text       = if (isHindi) "कम से कम एक भरें, या दोनों" else "Fill at least one, or both",
                                    color      = Color(0xFF888888),
                                    fontSize   = 11.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                                FMFormField(
                                    value = nameQuery, onValueChange = { nameQuery = it },
                                    label = if (isHindi) "सदस्य का नाम" else "Member's full name",
                                    icon  = "👤", accentColor = FMSaffronDark
                                )
                                // An edit that would make the text longer than 10 characters is
                                // rejected whole. Pasting 12 characters leaves the old value
                                // unchanged rather than truncating it to 10.
                                FMFormField(
                                    value = mobileQuery,
                                    onValueChange = { if (it.length <= 10) mobileQuery = it },
                                    label = if (isHindi) "मोबाइल नंबर (10 अंक)" else "Mobile Number (10 digits)",
                                    icon  = "📱", accentColor = FMSaffronDark,
                                    keyboardType = KeyboardType.Phone
                                )
                                // The hint appears only for 1 to 9 characters. An empty field or
                                // exactly 10 characters shows nothing.
                                if (mobileQuery.isNotEmpty() && mobileQuery.length < 10) {
                                    Text(
                                        text       = if (isHindi) "10 अंक पूरे करें" else "Enter 10 digits",
                                        color      = Color(0xFFC0392B),
                                        fontSize   = 11.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }
                        }

                        // ── ID Card mode input ────────────────────
                        AnimatedVisibility(visible = searchMode == SearchMode.ID_CARD) {
                            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                                Text(
                                    text = if (isHindi)
                                        "SCC सदस्यता पहचान पत्र नंबर दर्ज करें"
                                    else
                                        "Enter the SCC Membership ID Card number",
                                    color      = Color(0xFF888888),
                                    fontSize   = 11.sp,
                                    fontWeight = FontWeight.SemiBold
                                )

                                // Tip card
                                Card(
                                    shape    = RoundedCornerShape(10.dp),
                                    colors   = CardDefaults.cardColors(containerColor = Color(0xFFF5F0FF)),
                                    modifier = Modifier.fillMaxWidth()
                                ) {
                                    Row(
                                        modifier          = Modifier.padding(10.dp),
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        Text("💡", fontSize = 14.sp)
                                        Spacer(modifier = Modifier.width(8.dp))
                                        Text(
                                            text = if (isHindi)
                                                "अपने सदस्यता पहचान पत्र पर दी गई संख्या दर्ज करें।"
                                            else
                                                "Enter the membership ID number printed on your identity card.",
                                            color    = FMPurple,
                                            fontSize = 10.sp
                                        )
                                    }
                                }

                                // The ID field has no length or character limit. Surrounding
                                // whitespace is trimmed only when the request URL is built.
                                FMFormField(
                                    value = idQuery, onValueChange = { idQuery = it },
                                    label = if (isHindi) "सदस्यता पहचान पत्र नंबर *" else "Membership ID Card No. *",
                                    icon  = "🪪", accentColor = FMPurple
                                )
                            }
                        }

                        // ── Search Button ─────────────────────────
                        Button(
                            onClick = {
                                errorMsg = ""; showResult = false; notFound = false
                                val hasInput = when (searchMode) {
                                    // A whitespace-only name counts as blank. For example, name "
                                    // " with mobile "98765" gives false and shows the criteria
                                    // error without any network call.
                                    SearchMode.NAME_MOBILE -> nameQuery.isNotBlank() || mobileQuery.length == 10
                                    // ID mode needs only a non-blank ID. Its format is left for
                                    // the server to judge.
                                    SearchMode.ID_CARD    -> idQuery.isNotBlank()
                                }
                                if (!hasInput) {
                                    errorMsg = if (isHindi) "कम से कम एक खोज दर्ज करें"
                                    else "Please fill in search criteria"
                                    // Returns from the onClick lambda only, so no coroutine is
                                    // launched and isSearching stays false.
                                    return@Button
                                }
                                scope.launch { doSearch() }
                            },
                            enabled  = !isSearching,
                            shape    = RoundedCornerShape(24.dp),
                            colors   = ButtonDefaults.buttonColors(
                                containerColor = if (searchMode == SearchMode.ID_CARD) FMPurple else FMNavy
                            ),
                            modifier = Modifier.fillMaxWidth().height(52.dp)
                        ) {
                            // The button content follows isSearching. It shows the spinner and
                            // "Searching..." for the whole network call, including any timeout
                            // wait.
                            if (isSearching) {
                                CircularProgressIndicator(
                                    color       = Color.White,
                                    modifier    = Modifier.size(18.dp),
                                    strokeWidth = 2.dp
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                Text(
                                    text       = if (isHindi) "खोज रहे हैं..." else "Searching...",
                                    fontWeight = FontWeight.Bold,
                                    fontSize   = 14.sp,
                                    color      = Color.White
                                )
                            } else {
                                Icon(Icons.Default.Search, null, tint = Color.White, modifier = Modifier.size(18.dp))
                                Spacer(modifier = Modifier.width(6.dp))
                                Text(
                                    text = when {
                                        // The name/mobile label is the fallback branch, so any
                                        // mode other than ID card uses it.
                                        searchMode == SearchMode.ID_CARD -> if (isHindi) "🪪 ID द्वारा खोजें" else "🪪 Search by ID"
                                        else -> if (isHindi) "सदस्य खोजें" else "Search Member"
                                    },
                                    fontWeight = FontWeight.Bold,
                                    fontSize   = 14.sp,
                                    color      = Color.White
                                )
                            }
                        }

                        // Error
                        AnimatedVisibility(visible = errorMsg.isNotEmpty()) {
                            // Visible whenever errorMsg is non-empty. A tab switch, a button tap
                            // or the start of a new search clears it.
                            Card(
                                shape    = RoundedCornerShape(10.dp),
                                colors   = CardDefaults.cardColors(containerColor = Color(0xFFFDECEA)),
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                Text(
                                    text       = errorMsg,
                                    color      = Color(0xFFC0392B),
                                    fontWeight = FontWeight.Bold,
                                    fontSize   = 13.sp,
                                    textAlign  = TextAlign.Center,
                                    modifier   = Modifier.padding(10.dp).fillMaxWidth()
                                )
                            }
                        }
                    }
                }
            }

            // ── Not Found card ────────────────────────────────────
            if (notFound) {
                // Added as a conditional item, so the list's item count changes when notFound
                // toggles.
                item {
                    Card(
                        shape     = RoundedCornerShape(18.dp),
                        colors    = CardDefaults.cardColors(containerColor = Color(0xFFFFF8E1)),
                        elevation = CardDefaults.cardElevation(2.dp),
                        modifier  = Modifier.fillMaxWidth()
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier.padding(28.dp).fillMaxWidth()
                        ) {
                            Text("🔍", fontSize = 44.sp)
                            Spacer(modifier = Modifier.height(8.dp))
                            Text(
                                text       = if (isHindi) "कोई सदस्य नहीं मिला" else "No Member Found",
                                fontWeight = FontWeight.ExtraBold,
                                fontSize   = 15.sp,
                                color      = Color(0xFFE65100)
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            // The message is chosen from the current searchMode. Because switching
                            // tabs clears notFound, it always matches the mode that produced the
                            // empty result.
                            Text(
                                text = when (searchMode) {
                                    SearchMode.ID_CARD -> if (isHindi)
                                        "यह ID पहचान पत्र नंबर पंजीकृत नहीं है।"
                                    else "This ID number is not registered in SCC."
                                    else -> if (isHindi)
                                        "ये जानकारी किसी पंजीकृत सदस्य से मेल नहीं खाती। विवरण जाँचें।"
                                    else "These details don't match any registered member. Please check and retry."
                                },
                                textAlign = TextAlign.Center,
                                color     = Color(0xFF888888),
                                fontSize  = 12.sp
                            )
                        }
                    }
                }
            }

            // ── Stats ─────────────────────────────────────────────
            item {
                // The three figures are fixed strings passed to FMStatCard. They do not change
                // with search results.
                Card(
                    shape     = RoundedCornerShape(18.dp),
                    colors    = CardDefaults.cardColors(containerColor = Color(0xFFFFF0DC)),
                    elevation = CardDefaults.cardElevation(2.dp),
                    modifier  = Modifier.fillMaxWidth()
                ) {
                    Row(
                        modifier = Modifier
                            .background(
                                Brush.horizontalGradient(
                                    listOf(Color(0xFFFFF8EE), Color(0xFFFFEDD5))
                                )
                            )
                            .padding(10.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        // Each card gets weight 1f through the modifier parameter, so the three
                        // share the row width equally after the two 8 dp spacers.
                        FMStatCard("1", if (isHindi) "सदस्य\nमिला" else "Member\nFound",
                            FMSaffronDark, Modifier.weight(1f))
                        Spacer(modifier = Modifier.width(8.dp))
                        FMStatCard("€0", if (isHindi) "खोज\nशुल्क" else "Search\nFee",
                            FMGreen, Modifier.weight(1f))
                        Spacer(modifier = Modifier.width(8.dp))
                        FMStatCard("€1", if (isHindi) "तत्काल\nविवरण" else "Instant\nDetails",
                            FMPurple, Modifier.weight(1f))
                    }
                }
            }

            // Extra space at the end so the last card is not flush with the list's bottom padding.
            item { Spacer(modifier = Modifier.height(20.dp)) }
        }
    }

    // ── Result popup ──────────────────────────────────────────────
    if (showResult && foundMembers.isNotEmpty()) {
        // searchType is passed as a string. The popup only tests it for "id", so any other value
        // gets the name/mobile wording and colours.
        FMMemberResultPopup(
            members    = foundMembers,
            searchType = if (searchMode == SearchMode.ID_CARD) "id" else "name_mobile",
            isHindi    = isHindi,
            onDismiss  = { showResult = false }
        )
    }
}

// ═══════════════════════════════════════════════════════════════
// RESULT POPUP
// ═══════════════════════════════════════════════════════════════

@Composable
private fun FMMemberResultPopup(
    members:    List<FoundMember>,
    searchType: String,
    isHindi:    Boolean,
    onDismiss:  () -> Unit
) {
    // The whole card scales between 1 and 1.03 over 900 ms, reversing forever, which gives a
    // gentle pulse while the dialog is open.
    val infiniteTransition = rememberInfiniteTransition(label = "pulse")
    val pulseScale by infiniteTransition.animateFloat(
        initialValue  = 1f, targetValue = 1.03f,
        animationSpec = infiniteRepeatable(tween(900), RepeatMode.Reverse),
        label = "s"
    )
    // A separate transition with a 2000 ms reversing cycle, so the colour shift runs out of step
    // with the scale pulse.
    val colorTransition = rememberInfiniteTransition(label = "color")
    val borderProgress by colorTransition.animateFloat(
        initialValue  = 0f, targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(2000), RepeatMode.Reverse),
        label = "c"
    )
    // Recomputed every frame from borderProgress. At 0 it is FMSaffronDark and at 1 it is FMGold.
    // Each MemberDetailCard receives it as flashColor for the ID number text.
    val borderColor = lerpColor(FMSaffronDark, FMGold, borderProgress)

    val isIdSearch = searchType == "id"

    // usePlatformDefaultWidth = false lets the dialog take the full window, so the dark Box below
    // can act as a full-screen scrim. onDismissRequest routes a back press to the same onDismiss
    // as the Okay button.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(
            modifier         = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.65f)),
            contentAlignment = Alignment.Center
        ) {
            // The card is 92% of the dialog width and pulseScale is applied after that, so the
            // pulse grows the card slightly beyond that width.
            Card(
                shape     = RoundedCornerShape(24.dp),
                colors    = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(16.dp),
                modifier  = Modifier.fillMaxWidth(0.92f).scale(pulseScale)
            ) {
                Column(
                    modifier            = Modifier.padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Badge row
                    Row(
                        verticalAlignment     = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center,
                        modifier              = Modifier.fillMaxWidth()
                    ) {
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(20.dp))
                                .background(
                                    if (isIdSearch)
                                        Brush.horizontalGradient(listOf(FMPurple, Color(0xFF9C27B0)))
                                    else
                                        Brush.horizontalGradient(listOf(FMSaffronDark, FMSaffronMid))
                                )
                                .padding(horizontal = 16.dp, vertical = 6.dp)
                        ) {
                            Text(
                                text = when {
                                    // Member count is checked first. Any result with more than one
                                    // member gets the count badge regardless of search type, and
                                    // ID versus name wording applies only to a single result.
                                    members.size > 1  -> if (isHindi) "✅ ${members.size} सदस्य मिले!" else "✅ ${members.size} Members Found!"
                                    isIdSearch            -> if (isHindi) "✅ ID सत्यापित सफल!" else "✅ ID Card Verified!"
                                    else                  -> if (isHindi) "✅ सेवा रिकॉर्ड सत्यापित!" else "✅ Verified Welfare Record!"
                                },
                                color      = Color.White,
                                fontSize   = 11.sp,
                                fontWeight = FontWeight.ExtraBold
                            )
                        }
                    }

                    Text(
                        text = when {
                            // Uses the same priority as the badge: several members, then ID
                            // search, then name/mobile.
                            members.size > 1 -> if (isHindi)
                                "${members.size} सदस्य मिले। सत्यापन के लिए उपयुक्त को चुनें।"
                            else "${members.size} members found. Select the correct one."
                            isIdSearch -> if (isHindi)
                                "यह व्यक्ति SCC का आधिकारिक सदस्य है।"
                            else "This person is an official verified member of SCC."
                            else -> if (isHindi)
                                "यह आपकी जानकारी से मेल खाता है।"
                            else "This member matches your information."
                        },
                        textAlign  = TextAlign.Center,
                        color      = Color(0xFF444444),
                        fontWeight = FontWeight.Medium,
                        fontSize   = 12.sp
                    )

                    // A single member is drawn directly. Two or more go into a scrolling list so
                    // the dialog cannot grow without bound.
                    if (members.size == 1) {
                        MemberDetailCard(
                            member      = members[0],
                            flashColor  = borderColor,
                            isIdSearch  = isIdSearch,
                            isHindi     = isHindi
                        )
                    } else {
                        // heightIn(max = 600.dp) gives the nested LazyColumn a bounded height,
                        // which a lazy list inside a Column needs in order to measure and scroll.
                        LazyColumn(
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            userScrollEnabled   = true,
                            modifier            = Modifier.heightIn(max = 600.dp)
                        ) {
                            // Items are addressed by index and have no stable keys. That is
                            // adequate here because the list is replaced as a whole on each
                            // search.
                            items(members.size) { i ->
                                MemberDetailCard(
                                    member     = members[i],
                                    flashColor = borderColor,
                                    isIdSearch = isIdSearch,
                                    isHindi    = isHindi
                                )
                            }
                        }
                    }

                    // Only calls onDismiss. FindMemberScreen then sets showResult false but keeps
                    // foundMembers until the next search.
                    Button(
                        onClick  = onDismiss,
                        shape    = RoundedCornerShape(14.dp),
                        colors   = ButtonDefaults.buttonColors(containerColor = FMNavy),
                        modifier = Modifier.fillMaxWidth(0.8f).align(Alignment.CenterHorizontally)
                    ) {
                        Text(
                            text       = if (isHindi) "✅ ठीक है" else "✅ Okay",
                            fontWeight = FontWeight.ExtraBold,
                            fontSize   = 14.sp,
                            color      = Color.White
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders one member as a tinted block: an initial avatar with the name, an optional ID row, then
 * only those info rows whose values are non-empty. isIdSearch switches the avatar and name colours
 * to purple, and flashColor is applied only to the ID number.
 */
@Composable
private fun MemberDetailCard(
    member:     FoundMember,
    flashColor: Color,
    isIdSearch: Boolean,
    isHindi:    Boolean
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(Color(0xFFFFF8E1))
            .padding(14.dp)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Name
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(42.dp)
                        .clip(CircleShape)
                        .background(
                            Brush.linearGradient(
                                if (isIdSearch) listOf(FMPurple, Color(0xFF9C27B0))
                                else listOf(FMSaffronDark, FMSaffronMid)
                            )
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The avatar letter is the first character of the name, upper-cased. For
                    // example "asha" shows "A", and an empty name leaves the circle blank.
                    Text(
                        member.name.take(1).uppercase(),
                        fontWeight = FontWeight.ExtraBold,
                        fontSize   = 18.sp,
                        color      = Color.White
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                Column {
                    Text(
                        text     = if (isHindi) "नाम" else "Name",
                        fontSize = 11.sp,
                        color    = Color(0xFF888888)
                    )
                    Text(
                        text       = member.name,
                        fontSize   = 16.sp,
                        color      = if (isIdSearch) FMPurple else FMSaffronDark,
                        fontWeight = FontWeight.ExtraBold
                    )
                }
            }

            // ID Badge
            if (member.officialId.isNotEmpty()) {
                // The ID row is omitted entirely when officialId is empty, so a member without one
                // shows no blank label.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("🪪", fontSize = 20.sp)
                    Spacer(modifier = Modifier.width(8.dp))
                    Column {
                        Text(
                            text     = if (isHindi) "ID नंबर" else "ID Number",
                            fontSize = 11.sp,
                            color    = Color(0xFF888888)
                        )
                        // flashColor changes every frame, so this text recomposes continuously
                        // while the popup is open.
                        Text(
                            text       = member.officialId,
                            fontSize   = 15.sp,
                            color      = flashColor,
                            fontWeight = FontWeight.ExtraBold
                        )
                    }
                }
            }

            // Separates the name and ID header from the optional detail rows below.
            HorizontalDivider(color = Color(0xFFEEEEEE))

            // Info rows
            val rows = buildList {
                // Each row is built as an icon-and-text pair, and a field is skipped when its
                // string is empty. Missing JSON keys become empty strings in parseMember, so
                // absent fields simply produce no row.
                if (member.fatherName.isNotEmpty()) add("👨" to "${if (isHindi) "पिता" else "Father"}: ${member.fatherName}")
                if (member.bloodGroup.isNotEmpty()) add("🩸" to "${if (isHindi) "रक्त समूह" else "Blood Group"}: ${member.bloodGroup}")
                if (member.phone.isNotEmpty())      add("📞" to "${if (isHindi) "मोबाइल" else "Phone"}: ${member.phone}")
                // Location appears when either part is present and, unlike the other rows, has no
                // label prefix. District "X" with no state shows "X", and both parts give "X, Y".
                if (member.district.isNotEmpty() || member.state.isNotEmpty())
                    add("📍" to listOf(member.district, member.state).filter { it.isNotEmpty() }.joinToString(", "))
                if (member.joinedDate.isNotEmpty()) add("📅" to "${if (isHindi) "जोड़ा" else "Joined"}: ${member.joinedDate}")
            }

            // Destructures each Pair into its icon and text. When every optional field is empty,
            // no rows are drawn below the divider.
            rows.forEach { (icon, value) ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(icon, fontSize = 14.sp)
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(value, fontSize = 13.sp, color = Color(0xFF424242))
                }
            }
        }
    }
}

// ═══════════════════════════════════════════════════════════════
// HELPERS
// ═══════════════════════════════════════════════════════════════

fun parseMember(o: JSONObject): FoundMember = FoundMember(
    o.optString("name"),
    o.optString("official_id"),
    o.optString("phone"),
    o.optString("father_name"),
    o.optString("blood_group"),
    o.optString("address"),
    o.optString("state"),
    o.optString("district"),
    o.optString("email"),
    o.optString("photo_url"),
    o.optString("joined_date")
)

/**
 * Blends each colour channel linearly between a and b by t, always with full opacity, ignoring
 * both inputs' alpha. t = 0 returns a's channels and t = 1 returns b's. t is not clamped; the only
 * caller here passes animation values in the 0 to 1 range.
 */
fun lerpColor(a: Color, b: Color, t: Float): Color {
    return Color(
        red   = a.red   + (b.red   - a.red)   * t,
        green = a.green + (b.green - a.green) * t,
        blue  = a.blue  + (b.blue  - a.blue)  * t,
        alpha = 1f
    )
}

/**
 * A stateless wrapper around OutlinedTextField. The caller owns value and does any filtering in
 * onValueChange, as the mobile field does with its 10-character cap. keyboardType only selects the
 * soft keyboard layout and does not stop other characters being typed or pasted. accentColor
 * drives the focused border, label and cursor, and the unfocused border uses it at 40% alpha.
 */
@Composable
internal fun FMFormField(
    value:         String,
    onValueChange: (String) -> Unit,
    label:         String,
    icon:          String,
    accentColor:   Color,
    keyboardType:  KeyboardType = KeyboardType.Text
) {
    OutlinedTextField(
        value         = value,
        onValueChange = onValueChange,
        label         = { Text(label, fontSize = 13.sp) },
        leadingIcon   = { Text(icon, fontSize = 18.sp, modifier = Modifier.padding(start = 4.dp)) },
        modifier      = Modifier.fillMaxWidth(),
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        shape         = RoundedCornerShape(12.dp),
        colors        = OutlinedTextFieldDefaults.colors(
            focusedBorderColor   = accentColor,
            unfocusedBorderColor = accentColor.copy(alpha = 0.4f),
            focusedLabelColor    = accentColor,
            cursorColor          = accentColor
        )
    )
}

/**
 * The caller's modifier comes first in the chain, so a weight passed in from a Row applies before
 * the clip, tint and padding added here. The background is the accent colour at 10% alpha behind
 * text in the full colour.
 */
@Composable
private fun FMStatCard(value: String, label: String, color: Color, modifier: Modifier) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(color.copy(alpha = 0.1f))
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(value, fontWeight = FontWeight.ExtraBold, fontSize = 16.sp, color = color)
            // A "\n" in the label splits it into two centred lines, as the stat labels in
            // FindMemberScreen do.
            Text(label, fontSize = 10.sp, color = color.copy(alpha = 0.8f), textAlign = TextAlign.Center)
        }
    }
}
