/*
 * Shows a login form for society members and, when the repository returns a member record, stores
 * that profile before handing control back through onLoginSuccess. On first composition it asks
 * MemberSessionManager whether a session already exists and, if so, calls onLoginSuccess at once,
 * so a logged-in member never has to use the form. The two text fields feed local state. Pressing
 * the button validates them, then calls AGRKRepository.memberLogin in a coroutine owned by this
 * screen. A non-null result is written to the session manager and followed by onLoginSuccess,
 * while a null result shows an error inside the card.
 */
package com.elderix.app.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Login
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elderix.app.data.MemberSessionManager
import com.elderix.app.data.repository.AGRKRepository
import com.elderix.app.data.repository.memberLogin

import kotlinx.coroutines.launch

/**
 * Palette used by this screen; these values are private, so changing them affects no other file.
 */
private val MemberDeep  = Color(0xFF1B5E20)
private val MemberGreen = Color(0xFF2E7D32)
private val MemberLight = Color(0xFF4CAF50)
private val MemberGold  = Color(0xFFFFD700)
private val MemberWhite = Color(0xFFFFFFFF)
private val MemberRed   = Color(0xFFE53935)

/**
 * Both callbacks belong to the caller. onBack is wired straight to the back arrow. onLoginSuccess
 * can come from the startup session check or from a successful login, so it may fire before the
 * user touches anything.
 */
@Composable
fun MemberLoginScreen(
    onLoginSuccess: () -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // Remembered so recomposition reuses the same manager instead of building a new one on every
    // frame.
    val mgr     = remember { MemberSessionManager(context) }
    // Scope for the login request; Compose cancels it when this screen leaves composition.
    val scope   = rememberCoroutineScope()

    // Form state survives recomposition but not configuration changes, because it uses remember
    // rather than rememberSaveable; rotating the device clears both fields.
    var memberId  by remember { mutableStateOf("") }
    var phone     by remember { mutableStateOf("") }
    // True from the moment validation passes until the repository call returns; it disables the
    // button and swaps its content for a spinner.
    var isLoading by remember { mutableStateOf(false) }
    // An empty string means "no error". The message row below is shown only while this is
    // non-empty.
    var errorMsg  by remember { mutableStateOf("") }
    // Controls only how the phone field is drawn; the stored value is the same either way.
    var showPhone by remember { mutableStateOf(false) }

    // Already logged in → skip the login form
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once on first composition and does not re-check if the
        // session changes while the screen stays shown.
        if (mgr.isLoggedIn()) onLoginSuccess()
    }

    // The back button and the scrolling column are siblings here, so the button stays pinned at
    // the top-left while the column scrolls beneath it.
    Box(
        modifier = Modifier.fillMaxSize()
            .background(Brush.verticalGradient(listOf(MemberDeep, Color(0xFF263238))))
    ) {
        // Its offset is the 8dp padding plus the status-bar inset, which keeps the button below
        // the status bar instead of under it.
        IconButton(
            onClick  = onBack,
            modifier = Modifier.align(Alignment.TopStart).padding(8.dp).windowInsetsPadding(WindowInsets.statusBars)
        ) { Icon(Icons.Default.ArrowBack, "Back", tint = Color.White) }

        // verticalScroll is applied before the horizontal padding, so the 24dp side margins scroll
        // with the content; scrolling keeps the form reachable when the keyboard or a small screen
        // leaves less height than the content needs.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp),
            verticalArrangement   = Arrangement.Center,
            horizontalAlignment   = Alignment.CenterHorizontally
        ) {
            // Top gap keeps the logo clear of the back button pinned to the top-left corner.
            Spacer(Modifier.height(60.dp))

            // ── Logo ─────────────────────────────────────────
            Box(
                modifier = Modifier.size(90.dp).clip(CircleShape)
                    .background(Brush.radialGradient(listOf(MemberLight.copy(0.4f), MemberDeep))),
                contentAlignment = Alignment.Center
            ) { Text("🌿", fontSize = 44.sp) }

            Spacer(Modifier.height(16.dp))
            Text("Sample Community Society",        color = MemberGold,  fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
            Text("Member Login Portal",             color = MemberWhite.copy(0.65f), fontSize = 13.sp)
            Spacer(Modifier.height(36.dp))

            Card(
                modifier = Modifier.fillMaxWidth(),
                shape    = RoundedCornerShape(20.dp),
                colors   = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(8.dp)
            ) {
                Column(modifier = Modifier.padding(24.dp)) {
                    Text(
                        "अपना Member ID और Phone Number डालें",
                        fontSize  = 13.sp,
                        color     = Color(0xFF555555),
                        textAlign = TextAlign.Center,
                        modifier  = Modifier.fillMaxWidth()
                    )
                    // The Member ID field below upper-cases every edit, so typing agrk-mem is
                    // stored as AGRK-MEM, and any edit clears the current error. Spaces are kept
                    // while typing and only trimmed when the button is pressed.
                    Spacer(Modifier.height(20.dp))

                    // ── Member ID field ──────────────────────────────
                    OutlinedTextField(
                        value         = memberId,
                        onValueChange = { memberId = it.uppercase(); errorMsg = "" },
                        modifier      = Modifier.fillMaxWidth(),
                        label         = { Text("Member ID") },
                        placeholder   = { Text("AGRK-MEM-HA-KAR-00001", fontSize = 11.sp) },
                        leadingIcon   = { Icon(Icons.Default.Person, null, tint = MemberGreen) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        singleLine    = true,
                        shape         = RoundedCornerShape(12.dp),
                        colors        = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor   = MemberGreen,
                            unfocusedBorderColor = Color(0xFFBBBBBB),
                            focusedLabelColor    = MemberGreen
                        )
                    )
                    // The phone field below checks the length of the raw edit before filtering. An
                    // edit of 10 or fewer characters is kept with its non-digits removed, so 98a76
                    // becomes 9876. Any edit longer than 10 characters is dropped whole, and the
                    // field keeps its previous value. Only accepted edits clear the error.
                    Spacer(Modifier.height(14.dp))

                    // ── Phone field ──────────────────────────────────
                    OutlinedTextField(
                        value         = phone,
                        onValueChange = { if (it.length <= 10) { phone = it.filter { c -> c.isDigit() }; errorMsg = "" } },
                        modifier      = Modifier.fillMaxWidth(),
                        label         = { Text("Phone Number (Login Password)") },
                        placeholder   = { Text("10 digit phone number", fontSize = 11.sp) },
                        leadingIcon   = { Icon(Icons.Default.Phone, null, tint = MemberGreen) },
                        trailingIcon  = {
                            IconButton(onClick = { showPhone = !showPhone }) {
                                // The icon shows what a tap will do: VisibilityOff while the
                                // number is visible, Visibility while it is masked.
                                Icon(
                                    if (showPhone) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                                    null, tint = Color.Gray
                                )
                            }
                        },
                        visualTransformation = if (showPhone) VisualTransformation.None else PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine    = true,
                        shape         = RoundedCornerShape(12.dp),
                        colors        = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor   = MemberGreen,
                            unfocusedBorderColor = Color(0xFFBBBBBB),
                            focusedLabelColor    = MemberGreen
                        )
                    )

                    // Animates the error row in and out so the card grows and shrinks smoothly
                    // instead of snapping.
                    AnimatedVisibility(errorMsg.isNotEmpty()) {
                        Text(errorMsg, color = MemberRed, fontSize = 12.sp, modifier = Modifier.padding(top = 8.dp))
                    }
                    // The button's click handler below validates before any network work. A Member
                    // ID that is blank after trimming, or a phone whose length is not exactly 10,
                    // sets errorMsg and returns without touching isLoading. For example, phone
                    // 98765 has length 5 and stops at the second check.
                    Spacer(Modifier.height(20.dp))

                    // ── Login Button ─────────────────────────────────
                    Button(
                        onClick = {
                            val mid = memberId.trim(); val ph = phone.trim()
                            if (mid.isEmpty())       { errorMsg = "Member ID daalna zaroori hai"; return@Button }
                            if (ph.length != 10)     { errorMsg = "10 digit phone number daalen"; return@Button }
                            isLoading = true; errorMsg = ""
                            scope.launch {
                                // The trimmed values are sent rather than the raw field state, so
                                // spaces typed around the Member ID are never passed to the
                                // repository.
                                val resp = AGRKRepository.memberLogin(mid, ph)
                                // Reset before branching so the button is enabled again on failure
                                // as well as success.
                                isLoading = false
                                // A null response is the only failure signal here. It covers wrong
                                // credentials and any other case where the repository returns
                                // null, and all of them get the same message.
                                if (resp != null) {
                                    // The session must be saved before onLoginSuccess runs, so
                                    // whatever opens next and checks the stored session finds this
                                    // member, including the chatBlocked flag.
                                    mgr.saveMemberSession(
                                        postId       = resp.postId,
                                        memberId     = resp.memberId,
                                        name         = resp.name,
                                        fatherName   = resp.fatherName,
                                        phone        = resp.phone,
                                        email        = resp.email,
                                        bloodGroup   = resp.bloodGroup,
                                        address      = resp.address,
                                        state        = resp.state,
                                        district     = resp.district,
                                        serialNo     = resp.serialNo,
                                        photoUrl     = resp.photoUrl,
                                        chatBlocked  = resp.chatBlocked,   // ✅ Permission save hogi
                                        loginTime    = resp.loginTime
                                    )
                                    // This is the same callback the startup check uses, so the
                                    // caller handles a fresh login and a restored session through
                                    // one path.
                                    onLoginSuccess()
                                } else {
                                    // Both fields keep what was typed so the user can correct it,
                                    // and the next accepted edit in either field clears this
                                    // message.
                                    errorMsg = "Member ID ya Phone number galat hai"
                                }
                            }
                        },
                        modifier = Modifier.fillMaxWidth().height(50.dp),
                        enabled  = !isLoading,
                        shape    = RoundedCornerShape(14.dp),
                        colors   = ButtonDefaults.buttonColors(containerColor = MemberGreen)
                    ) {
                        // While loading, the spinner replaces the icon and label so the button
                        // keeps its 50dp height and does not jump.
                        if (isLoading) CircularProgressIndicator(Modifier.size(22.dp), Color.White, strokeWidth = 2.dp)
                        else { Icon(Icons.Default.Login, null, tint = Color.White); Spacer(Modifier.width(8.dp)); Text("Login करें", color = Color.White, fontWeight = FontWeight.Bold) }
                    }

                    Spacer(Modifier.height(12.dp))
                    // Static hint whose example ID matches the Member ID placeholder, so change
                    // both together.
                    Text(
                        "Member ID आपके Registration Card पर लिखी है\nजैसे: AGRK-MEM-HA-KAR-00001",
                        fontSize = 11.sp, color = Color(0xFF888888), textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth()
                    )
                }
            }

            Spacer(Modifier.height(24.dp))
            TextButton(onClick = {}) {
                Text("Password भूल गए? Chairman से संपर्क करें", color = MemberGold, fontSize = 12.sp, textAlign = TextAlign.Center)
            }
            // Bottom gap leaves room below the last item when the column is scrolled to its end.
            Spacer(Modifier.height(40.dp))
        }
    }
}
