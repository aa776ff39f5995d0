/*
 * Runs the officer sign-in as a step machine: currentStep picks which step AnimatedContent shows,
 * and the handler objects given to each step receive the shared states and SharedPreferences so
 * that they can persist data and move between steps. The fail count and lock time are loaded from
 * preferences and kept as state; every input that can sign in checks isLocked first, and
 * LockNotice shows the remaining minutes. When setup is already done, a launch effect jumps
 * straight to the PIN pad; otherwise the password form comes first, then PIN setup and the
 * fingerprint choice. The small get and set helpers only read or write a MutableState's value for
 * the handler classes, and each write recomposes any composable that reads it. The PIN steps share
 * one pad, six-dot indicator and header layout.
 */
package com.elderix.app.ui.screens

import android.content.Context
import android.content.SharedPreferences
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Backspace
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope

/**
 * Top colour of the screen's vertical gradient background.
 */
private val OfficerDeep  = Color(0xFF1A2A6C)
private val OfficerGold  = Color(0xFFFFD700)
/**
 * Internal, unlike the two above, so other files in the module can use them.
 */
internal val OfficerWhite = Color(0xFFFFFFFF)
internal val OfficerRed   = Color(0xFFE53935)

/**
 * Each accessor below does nothing beyond reading or writing state.value; writing recomposes
 * whatever composable reads that state.
 */
internal fun setCurrentStep(state: MutableState<LoginStep>, v: LoginStep) { state.value = v }

internal fun getWebviewUrl(state: MutableState<String>) = state.value

internal fun setWebviewUrl(state: MutableState<String>, v: String) { state.value = v }

internal fun getOfficerData(state: MutableState<Triple<String, String, String>?>) = state.value

internal fun setOfficerData(state: MutableState<Triple<String, String, String>?>, v: Triple<String, String, String>) { state.value = v }

internal fun getFailCount(state: MutableState<Int>) = state.value

internal fun setFailCount(state: MutableState<Int>, v: Int) { state.value = v }

/**
 * No getter; isLocked and LockNotice read lockUntil.value directly.
 */
internal fun setLockUntil(state: MutableState<Long>, v: Long) { state.value = v }

internal fun getEnteredPin(state: MutableState<String>) = state.value

internal fun setEnteredPin(state: MutableState<String>, v: String) { state.value = v }

internal fun getErrorMsg(state: MutableState<String>) = state.value

internal fun setErrorMsg(state: MutableState<String>, v: String) { state.value = v }

internal fun writePinLoginError(state: MutableState<String>, v: String) { state.value = v }

internal fun readPinError(state: MutableState<String>) = state.value

internal fun writePinError(state: MutableState<String>, v: String) { state.value = v }

/**
 * In SetupPinStep, phase 1 is the first entry of the new PIN and any other value is the
 * confirmation entry.
 */
internal fun readPhase(state: MutableState<Int>) = state.value

internal fun writePhase(state: MutableState<Int>, v: Int) { state.value = v }

internal fun readPin1(state: MutableState<String>) = state.value

internal fun writePin1(state: MutableState<String>, v: String) { state.value = v }

internal fun readPin2(state: MutableState<String>) = state.value

internal fun writePin2(state: MutableState<String>, v: String) { state.value = v }

/**
 * Platform fingerprint prompt; it needs only a Context. A single wrong finger leaves the prompt open
 * for another try, so only the prompt ending without a match (error, cancel, too many tries) reports
 * onFail. The "PIN" button just closes it, back to the PIN pad.
 */
internal fun triggerBiometric(context: Context, onSuccess: () -> Unit, onFail: () -> Unit) {
    // BiometricPrompt and context.mainExecutor need API 28 (P), so older devices report failure at
    // once without showing a prompt.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) { onFail(); return }
    // Callbacks run on the main executor, so onSuccess and onFail can write Compose state
    // directly.
    BiometricPrompt.Builder(context)
        .setTitle("Fingerprint से Login करें")
        .setNegativeButton("PIN", context.mainExecutor) { _, _ -> }
        .build()
        .authenticate(CancellationSignal(), context.mainExecutor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) = onSuccess()
            // The error code and message are ignored; every error is treated as one failure.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) = onFail()
        })
}

/** No piece enforces the lock that three failures set, so every input checks it here. */
private fun isLocked(lockUntil: MutableState<Long>) = System.currentTimeMillis() < lockUntil.value

/**
 * All cross-step state is remembered here above AnimatedContent, so it survives step changes,
 * while each step's own fields reset when that step leaves.
 */
@Composable
fun OfficerLoginScreen(
    onLoginSuccess: (String, String, String) -> Unit, // id, name, webviewUrl
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // SessionManager's file: its isLoggedIn and the PIN login read the same keys.
    val prefs = remember { context.getSharedPreferences("agrk_officer_session", Context.MODE_PRIVATE) }
    // Passed to IdPasswordStep for the login request; the scope belongs to this composable and is
    // cancelled when it leaves composition.
    val scope = rememberCoroutineScope()

    // Always starts on the password form; the effect below switches to the PIN pad after the first
    // composition when setup is done.
    val currentStep = remember { mutableStateOf(LoginStep.ID_PASSWORD) }
    // Empty until the handlers given to the password and PIN-setup steps fill it.
    val webviewUrl  = remember { mutableStateOf("") }
    // Null until a successful password login; the PIN-setup and biometric handlers read it.
    val officerData = remember { mutableStateOf<Triple<String, String, String>?>(null) }
    // Seeded from preferences, so failures and the lockout carry over when the screen is left or
    // the app restarts.
    val failCount   = remember { mutableStateOf(prefs.getInt("fail_count", 0)) }
    val lockUntil   = remember { mutableStateOf(prefs.getLong("lock_until", 0L)) }

    // PIN already set up → the PIN pad instead of the password form
    LaunchedEffect(Unit) {
        // Read once per entry into composition; later writes to setup_done do not move the step.
        if (prefs.getBoolean("setup_done", false)) toPinLoginStep(currentStep)
    }

    Box(
        modifier = Modifier.fillMaxSize()
            .background(Brush.verticalGradient(listOf(OfficerDeep, Color(0xFF263238))))
    ) {
        // Keyed on the step value, so each change animates with OfficerLoginTransition and swaps
        // in a fresh step composable.
        AnimatedContent(currentStep.value, transitionSpec = OfficerLoginTransition) { step ->
            when (step) {
                // Success and failure handlers both get prefs, so attempt counts and session data
                // are persisted rather than held only in memory.
                LoginStep.ID_PASSWORD -> IdPasswordStep(
                    scope, context, onBack, lockUntil,
                    onSuccess = OfficerLoginSubmit(prefs, onLoginSuccess, webviewUrl, officerData, currentStep),
                    onFail = IdPasswordFailCountIncrement(prefs, failCount, lockUntil)
                )
                LoginStep.SETUP_PIN -> SetupPinStep(PinSetupDone(officerData, prefs, webviewUrl, currentStep))
                LoginStep.SETUP_BIOMETRIC -> SetupBiometricStep(BiometricSetupDone(prefs, onLoginSuccess, officerData))
                LoginStep.PIN_LOGIN -> PinLoginStep(prefs, context, currentStep, lockUntil,
                    onSuccess = ResetLoginAttempts(prefs, onLoginSuccess, failCount, lockUntil),
                    onFail = FailCountIncrement(prefs, failCount, lockUntil)
                )
                // Shows nothing; leaving the screen is up to onLoginSuccess.
                LoginStep.SUCCESS -> {}
            }
        }
    }
}

@Composable
private fun IdPasswordStep(
    scope: CoroutineScope,
    context: Context,
    onBack: () -> Unit,
    lockUntil: MutableState<Long>,
    onSuccess: (String, String, String, String) -> Unit,
    onFail: () -> Unit
) {
    val userId    = remember { mutableStateOf("") }
    val password  = remember { mutableStateOf("") }
    val showPass  = remember { mutableStateOf(false) }
    val errorMsg  = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    // Rebuilt on every recomposition, but it holds the same remembered state objects, so a click
    // always sees the current fields.
    val loginClick = IdPasswordLoginClick(scope, userId, password, errorMsg, isLoading, context, onSuccess, onFail)

    Box(Modifier.fillMaxSize()) {
        // Status-bar inset padding keeps the back arrow clear of the system bar, because the root
        // Box draws edge to edge.
        IconButton(
            onClick  = onBack,
            modifier = Modifier.align(Alignment.TopStart).padding(8.dp).windowInsetsPadding(WindowInsets.statusBars)
        ) { Icon(Icons.Default.ArrowBack, "Back", tint = OfficerWhite) }

        StepColumn {
            Spacer(Modifier.height(60.dp))
            StepHeader("🛡️", "Officer Login", "Username और Password से Login करें")

            OutlinedTextField(
                value         = userId.value,
                onValueChange = IdPasswordUserIdChange(userId, errorMsg),
                modifier      = Modifier.fillMaxWidth(),
                label         = { Text("Username") },
                leadingIcon   = { Icon(Icons.Default.Person, null, tint = OfficerGold) },
                singleLine    = true,
                shape         = RoundedCornerShape(12.dp),
                colors        = officerFieldColors()
            )
            Spacer(Modifier.height(14.dp))
            OutlinedTextField(
                value         = password.value,
                onValueChange = IdPasswordPasswordChange(password, errorMsg),
                modifier      = Modifier.fillMaxWidth(),
                label         = { Text("Password") },
                leadingIcon   = { Icon(Icons.Default.Lock, null, tint = OfficerGold) },
                trailingIcon  = { IdPasswordVisibilityToggle(showPass)() },
                visualTransformation = if (showPass.value) VisualTransformation.None else PasswordVisualTransformation(),
                singleLine    = true,
                shape         = RoundedCornerShape(12.dp),
                colors        = officerFieldColors()
            )
            // Shown only while errorMsg is non-empty; the field change handlers also receive
            // errorMsg.
            AnimatedVisibility(errorMsg.value.isNotEmpty()) { with(IdPasswordErrorText(errorMsg)) { invoke() } }
            // Recomputed only when this step recomposes, so the minute count does not tick on its
            // own.
            LockNotice(lockUntil)
            Spacer(Modifier.height(20.dp))

            // The lock is checked at tap time, so the button stays enabled while locked and a tap
            // does nothing; only isLoading disables it.
            Button(
                onClick  = { if (!isLocked(lockUntil)) loginClick() },
                modifier = Modifier.fillMaxWidth().height(50.dp),
                enabled  = !isLoading.value,
                shape    = RoundedCornerShape(14.dp),
                colors   = ButtonDefaults.buttonColors(containerColor = OfficerRed)
            ) { with(IdPasswordLoginButtonContent(isLoading)) { invoke() } }
            Spacer(Modifier.height(40.dp))
        }
    }
}

/** First login: a six-digit PIN entered twice. */
@Composable
private fun SetupPinStep(onPinSet: (String) -> Unit) {
    // Starts at phase 1, the first entry; pin1 and pin2 hold the two entries for the digit handler
    // to compare.
    val phase = remember { mutableStateOf(1) }
    val pin1  = remember { mutableStateOf("") }
    val pin2  = remember { mutableStateOf("") }
    val error = remember { mutableStateOf("") }

    StepColumn {
        Spacer(Modifier.height(40.dp))
        StepHeader(
            "🔐", "PIN सेट करें",
            if (readPhase(phase) == 1) "नया 6-digit PIN डालें" else "PIN दोबारा डालें"
        )
        // Dots track whichever entry is being typed, so they restart from zero on the confirmation
        // pass.
        PinDots((if (readPhase(phase) == 1) readPin1(pin1) else readPin2(pin2)).length)
        AnimatedVisibility(readPinError(error).isNotEmpty()) { SetupPinErrorText(error)(this) }
        Spacer(Modifier.height(20.dp))
        // The spare key does nothing here, since fingerprint login is offered only after setup.
        PinPad(
            onDigit  = SetupPinDigitInput(onPinSet, error, phase, pin1, pin2),
            onDelete = SetupPinDelete(error, phase, pin1, pin2),
            spareKey = NoOpPinAction
        )
    }
}

@Composable
private fun SetupBiometricStep(onDone: (Boolean) -> Unit) {
    StepColumn {
        Spacer(Modifier.height(60.dp))
        StepHeader("👆", "Fingerprint Login", "अगली बार Fingerprint से Login करना चाहते हैं?")
        Button(
            onClick  = SetupBiometricStepYes(onDone),
            modifier = Modifier.fillMaxWidth().height(50.dp),
            shape    = RoundedCornerShape(14.dp),
            colors   = ButtonDefaults.buttonColors(containerColor = OfficerRed)
        ) { Text("हाँ, Fingerprint चालू करें", color = OfficerWhite, fontWeight = FontWeight.Bold) }
        Spacer(Modifier.height(12.dp))
        OutlinedButton(
            onClick  = SetupBiometricStepNo(onDone),
            modifier = Modifier.fillMaxWidth().height(50.dp),
            shape    = RoundedCornerShape(14.dp)
        ) { Text("नहीं, सिर्फ PIN", color = OfficerWhite) }
        TextButton(onClick = SetupBiometricStepSkip(onDone)) { Text("Skip", color = OfficerGold) }
    }
}

/** Every later login: the saved PIN, or the fingerprint when it was chosen. */
@Composable
private fun PinLoginStep(
    prefs: SharedPreferences,
    context: Context,
    currentStep: MutableState<LoginStep>,
    lockUntil: MutableState<Long>,
    onSuccess: () -> Unit,
    onFail: () -> Unit
) {
    val enteredPin = remember { mutableStateOf("") }
    val errorMsg   = remember { mutableStateOf("") }
    // The saved PIN is read on each recomposition; the elvis operator covers a null from
    // getString.
    val entry = PinDigitEntry(prefs.getString("officer_pin", "") ?: "", onSuccess, onFail, errorMsg, enteredPin)
    // Decides whether the spare key becomes a fingerprint button or a blank no-op key.
    val biometric = prefs.getBoolean("biometric_enabled", false)
    val fingerprint = PinLoginBiometricCallback(context, onSuccess, onFail, errorMsg)

    StepColumn {
        Spacer(Modifier.height(40.dp))
        // The greeting uses the officer name saved in preferences.
        StepHeader("🛡️", "नमस्ते, ${prefs.getString("officer_name", "")}", "अपना 6-digit PIN डालें")
        PinDots(getEnteredPin(enteredPin).length)
        AnimatedVisibility(getErrorMsg(errorMsg).isNotEmpty()) { PinErrorText(errorMsg)(this) }
        LockNotice(lockUntil)
        Spacer(Modifier.height(20.dp))
        // Digits and fingerprint are blocked while locked, but backspace is not, so the entry can
        // still be cleared.
        PinPad(
            onDigit   = { if (!isLocked(lockUntil)) entry(it) },
            onDelete  = PinBackspace(enteredPin, errorMsg),
            spareKey  = if (biometric) { { if (!isLocked(lockUntil)) fingerprint() } } else NoOpPinAction,
            spareIcon = if (biometric) Icons.Default.Fingerprint else null
        )
        Spacer(Modifier.height(12.dp))
        // Lets an officer leave the PIN pad for the password form without touching the saved PIN.
        TextButton(onClick = ToIdPasswordStep(currentStep)) {
            Text("Username / Password से Login करें", color = OfficerGold, fontSize = 13.sp)
        }
    }
}

@Composable
private fun StepColumn(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) { content() }
}

@Composable
private fun StepHeader(emoji: String, title: String, subtitle: String) {
    Box(
        modifier = Modifier.size(80.dp).clip(CircleShape).background(OfficerWhite.copy(0.1f)),
        contentAlignment = Alignment.Center
    ) { Text(emoji, fontSize = 38.sp) }
    Spacer(Modifier.height(14.dp))
    Text(title, color = OfficerGold, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
    Text(subtitle, color = OfficerWhite.copy(0.65f), fontSize = 13.sp, textAlign = TextAlign.Center)
    Spacer(Modifier.height(28.dp))
}

@Composable
private fun LockNotice(lockUntil: MutableState<Long>) {
    if (isLocked(lockUntil)) {
        // Rounds up to whole minutes: 61,000 ms left gives (61,000 + 59,999) / 60,000 = 2, and
        // 60,000 ms gives 1.
        val minutes = (lockUntil.value - System.currentTimeMillis() + 59_999L) / 60_000L
        Text(
            "3 गलत कोशिशें: Login $minutes मिनट के लिए बंद है",
            color = OfficerRed, fontSize = 12.sp, textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}

@Composable
private fun PinDots(filled: Int) {
    Row(horizontalArrangement = Arrangement.spacedBy(14.dp)) {
        // Always six dots; a filled count above six simply shows all six gold.
        repeat(6) { i ->
            Box(Modifier.size(14.dp).clip(CircleShape).background(if (i < filled) OfficerGold else OfficerWhite.copy(0.25f)))
        }
    }
}

/** Digits 1-9, then the spare key, 0 and backspace. */
@Composable
private fun PinPad(
    onDigit: (String) -> Unit,
    onDelete: () -> Unit,
    spareKey: () -> Unit,
    spareIcon: ImageVector? = null
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Each row string is split into chars, and every char is passed on as a one-digit string.
        listOf("123", "456", "789").forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(18.dp)) {
                row.forEach { d -> PinKey({ onDigit(d.toString()) }) { Text(d.toString(), color = OfficerWhite, fontSize = 22.sp) } }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(18.dp)) {
            // The spare key is drawn and clickable even without an icon, so a blank tap runs
            // spareKey, which is a no-op in setup.
            PinKey(spareKey) { if (spareIcon != null) Icon(spareIcon, "Fingerprint", tint = OfficerGold) }
            PinKey({ onDigit("0") }) { Text("0", color = OfficerWhite, fontSize = 22.sp) }
            PinKey(onDelete) { Icon(Icons.Default.Backspace, "Delete", tint = OfficerWhite) }
        }
    }
}

@Composable
private fun PinKey(onClick: () -> Unit, content: @Composable () -> Unit) {
    // Clip before clickable keeps the ripple and touch feedback inside the circle.
    Box(
        modifier = Modifier.size(60.dp).clip(CircleShape).background(OfficerWhite.copy(0.08f)).clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) { content() }
}

/**
 * Shared by the username and password fields so both get the same gold focus and faded white idle
 * colours.
 */
@Composable
private fun officerFieldColors() = OutlinedTextFieldDefaults.colors(
    focusedTextColor     = OfficerWhite,
    unfocusedTextColor   = OfficerWhite,
    focusedBorderColor   = OfficerGold,
    unfocusedBorderColor = OfficerWhite.copy(0.3f),
    focusedLabelColor    = OfficerGold,
    unfocusedLabelColor  = OfficerWhite.copy(0.6f)
)
