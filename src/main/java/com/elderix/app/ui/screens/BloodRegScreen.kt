/*
 * Runs the blood donor registration form. BloodRegScreen holds every field, each dropdown's open
 * flag, the submit progress and the result data as remembered states. It passes them, with the
 * coroutine scope and context, to BloodRegContentItem, which draws the form. isFormValid and the
 * district list are recomputed from those states on each recomposition. showSuccess switches the
 * list between the form and BloodRegSuccess, which shows donorName and regNumber. The header
 * above, and the call and email buttons and bottom spacer below, appear in both views.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import com.elderix.app.data.constants.StateDistrictData

// ── Local colours ─────────────────────────────────────────────────────────────
internal val BRBloodRed    = Color(0xFFB71C1C)
/**
 * Used at 40% alpha for unfocused field borders, with BRBloodRed for the focused state.
 */
internal val BRBloodRedMid = Color(0xFFD32F2F)

/**
 * Blood donor registration: the form card, then the serial number the server gave once it accepts
 * the donor. onBack is called only from the arrow button in the top bar.
 */
@Composable
fun BloodRegScreen(onBack: () -> Unit) {
    // The context goes to the dial and email actions and to the form content.
    val context = LocalContext.current
    // Coroutines launched in this scope are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // All of these use remember, not rememberSaveable. A rotation, or a return to this screen
    // after it has left composition, therefore starts a blank form in English.
    val isHindi          = remember { mutableStateOf(false) }
    val fullName         = remember { mutableStateOf("") }
    val fatherName       = remember { mutableStateOf("") }
    val mobile           = remember { mutableStateOf("") }
    val email            = remember { mutableStateOf("") }
    // Empty means nothing chosen yet, and any empty selection keeps the form invalid.
    val selectedBG       = remember { mutableStateOf("") }
    // Each dropdown has its own open flag, so at most the menus the caller opens are shown. The
    // flags are passed into RedDropdownField as expanded.
    val bgExpanded       = remember { mutableStateOf(false) }
    val selectedState    = remember { mutableStateOf("") }
    val stateExpanded    = remember { mutableStateOf(false) }
    val selectedDistrict = remember { mutableStateOf("") }
    val districtExpanded = remember { mutableStateOf(false) }
    val address          = remember { mutableStateOf("") }
    val isSubmitting     = remember { mutableStateOf(false) }
    // regNumber and donorName hold the accepted donor's data for BloodRegSuccess. They are handed
    // to the form content together with showSuccess.
    val regNumber        = remember { mutableStateOf("") }
    val donorName        = remember { mutableStateOf("") }
    val showSuccess      = remember { mutableStateOf(false) }

    // The district menu's options follow the chosen state, and an empty state gives an empty list.
    // isFormValid checks only character counts and blankness. For example, a mobile of "98765"
    // (length 5) keeps the form invalid, and a name of spaces fails isNotBlank. Email is never
    // tested.
    val districts = StateDistrictData.getDistricts(selectedState.value)
    // Email is optional, so it is left out.
    val isFormValid = fullName.value.isNotBlank() &&
            fatherName.value.isNotBlank() &&
            mobile.value.length == 10 &&
            selectedBG.value.isNotEmpty() &&
            selectedState.value.isNotEmpty() &&
            selectedDistrict.value.isNotEmpty() &&
            address.value.isNotBlank()

    // The top bar is a plain Row rather than a TopAppBar. statusBarsPadding, placed after
    // background, lets the red gradient run under the status bar.
    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.horizontalGradient(listOf(BRBloodRed, BRBloodRedMid, BRBloodRed)))
                    .statusBarsPadding()
                    .height(56.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The back icon is a lambda shared from BloodRegScreenParts instead of one built
                // here.
                IconButton(onClick = onBack, content = BloodRegScreenParts.backIcon)
                // weight(1f) with centred text puts the title between the back button and the
                // language chip.
                Text(
                    text = if (isHindi.value) "रक्तदाता पंजीकरण" else "Blood Donor Registration",
                    modifier = Modifier.weight(1f),
                    color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Center
                )
                // The chip shows the language a tap switches to.
                Box(
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(Color.White.copy(alpha = 0.22f))
                        .clickable(onClick = HindiToggle(isHindi))
                        .padding(horizontal = 10.dp, vertical = 5.dp)
                ) {
                    Text(
                        if (isHindi.value) "EN" else "HI",
                        color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.ExtraBold
                    )
                }
            }
        },
        containerColor = Color(0xFFFFF5F5)
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // The header item is outside the branch below, so it stays at the top in both the form
            // view and the success view.
            item { BloodRegHeader(isHindi) }
            // Exactly one of the two items below is present at a time, chosen by showSuccess.
            if (showSuccess.value) {
                // onAnother only sets showSuccess to false, so the next recomposition puts the
                // form item back in its place.
                item { BloodRegSuccess(isHindi.value, donorName.value, regNumber.value) { showSuccess.value = false } }
            } else {
                item {
                    // BloodRegContentItem(...) returns a function that is called here with this
                    // item's LazyItemScope as its receiver. Many arguments share the type
                    // MutableState<String> or MutableState<Boolean>, so swapping two of them still
                    // compiles; the order has to match its parameter list.
                    BloodRegContentItem(
                        districts, isFormValid, isHindi, fullName, fatherName, mobile, email,
                        selectedBG, bgExpanded, selectedState, stateExpanded, selectedDistrict,
                        districtExpanded, address, isSubmitting, scope, context,
                        regNumber, donorName, showSuccess
                    )(this)
                }
            }
            // Help line: dial or mail the blood-help desk.
            item {
                // The two buttons split the row width evenly through weight(1f).
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Both actions are built with the context, and the label follows the current
                    // language.
                    OutlinedButton(onClick = BloodRegDialAction(context), modifier = Modifier.weight(1f)) {
                        Text(if (isHindi.value) "📞 कॉल करें" else "📞 Call Us", color = BRBloodRed)
                    }
                    OutlinedButton(onClick = BloodRegEmailAction(context), modifier = Modifier.weight(1f)) {
                        Text(if (isHindi.value) "✉️ ईमेल करें" else "✉️ Email Us", color = BRBloodRed)
                    }
                }
            }
            // The final item is a shared spacer lambda that leaves room below the help buttons.
            item(content = BloodRegScreenParts.bottomSpacer)
        }
    }
}

/**
 * Shown in place of the form once the server accepts the donor; the form was already cleared, so
 * "register another" only hides this card.
 */
@Composable
private fun BloodRegSuccess(isHindi: Boolean, donorName: String, regNumber: String, onAnother: () -> Unit) {
    // Shown in place of the form while showSuccess is true.
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        shape = RoundedCornerShape(20.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text("✅", fontSize = 56.sp)
            Text(
                if (isHindi) "पंजीकरण सफल!" else "Registration Successful!",
                color = Color(0xFF2E7D32), fontSize = 18.sp, fontWeight = FontWeight.ExtraBold
            )
            Text(
                if (isHindi) "धन्यवाद, $donorName" else "Thank you, $donorName",
                color = Color.Gray, fontSize = 13.sp, textAlign = TextAlign.Center
            )
            Text(
                if (isHindi) "आपका रक्तदाता पंजीकरण नंबर" else "Your donor registration number",
                color = Color.Gray, fontSize = 12.sp
            )
            // The number is shown exactly as stored in regNumber, in the largest type on the card.
            Text(regNumber, color = BRBloodRed, fontSize = 22.sp, fontWeight = FontWeight.Black)
            Button(
                onClick = onAnother,
                colors = ButtonDefaults.buttonColors(containerColor = BRBloodRed),
                shape = RoundedCornerShape(20.dp)
            ) {
                Text(
                    if (isHindi) "नया रक्तदाता पंजीकरण" else "Register Another Donor",
                    color = Color.White, fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * A red-accented text field with an emoji icon, used for every typed field of the donor form.
 */
@Composable
internal fun RedFormField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    placeholder: String,
    icon: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    singleLine: Boolean = true,
    maxLines: Int = 1
) {
    // When singleLine is true, the text field ignores maxLines and stays on one line, so a
    // multi-line field must pass singleLine = false as well as a larger maxLines. keyboardType
    // only picks the on-screen keyboard and does not filter what is typed.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label, fontSize = 13.sp) },
        placeholder = { Text(placeholder, fontSize = 13.sp, color = Color.Gray) },
        leadingIcon = { Text(icon, fontSize = 18.sp, modifier = Modifier.padding(start = 4.dp)) },
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor   = BRBloodRed,
            unfocusedBorderColor = BRBloodRedMid.copy(alpha = 0.4f),
            focusedLabelColor    = BRBloodRed,
            cursorColor          = BRBloodRed
        ),
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = singleLine,
        maxLines = maxLines
    )
}

/**
 * A read-only field that opens a menu of options. While disabled it neither opens nor takes taps.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RedDropdownField(
    selectedValue: String,
    label: String,
    placeholder: String,
    icon: String,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    options: List<String>,
    enabled: Boolean = true,
    onSelected: (String) -> Unit
) {
    // The menu opens only when both expanded and enabled are true, so an open flag left set while
    // the field is disabled has no effect. The box reports taps on the anchor through
    // onExpandedChange.
    ExposedDropdownMenuBox(expanded = expanded && enabled, onExpandedChange = onExpandedChange) {
        // readOnly with an empty onValueChange means the text changes only when the caller updates
        // selectedValue from onSelected.
        OutlinedTextField(
            value = selectedValue,
            onValueChange = {},
            readOnly = true,
            enabled = enabled,
            label = { Text(label, fontSize = 13.sp) },
            placeholder = { Text(placeholder, fontSize = 13.sp, color = Color.Gray) },
            leadingIcon = { Text(icon, fontSize = 18.sp, modifier = Modifier.padding(start = 4.dp)) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier.fillMaxWidth().menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable, enabled),
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor   = BRBloodRed,
                unfocusedBorderColor = BRBloodRedMid.copy(alpha = 0.4f),
                focusedLabelColor    = BRBloodRed
            ),
            singleLine = true
        )
        // A tap outside the menu, or a back press, asks the caller to close it through
        // onExpandedChange(false).
        ExposedDropdownMenu(expanded = expanded && enabled, onDismissRequest = { onExpandedChange(false) }) {
            // A click only calls onSelected with that option. Closing the menu is left to the
            // caller's handler, which has to reset its own open flag.
            options.forEach { option ->
                DropdownMenuItem(text = { Text(option) }, onClick = { onSelected(option) })
            }
        }
    }
}
