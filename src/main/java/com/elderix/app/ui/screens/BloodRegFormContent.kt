/*
 * Draws the blood donor registration form that sits inside the registration card. It keeps no
 * state of its own. The caller passes in every field value, each dropdown's open flag and the
 * district list, and each edit or choice goes back out through the matching callback. Text inputs
 * go through RedFormField and choices go through RedDropdownField. isHindi picks between Hindi and
 * English for the labels, placeholders and messages. The submit button and the hint under it
 * depend only on the isFormValid and isSubmitting flags that the caller computes.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elderix.app.data.constants.BloodGroupData
import com.elderix.app.data.constants.StateDistrictData

// ══════════════════════════════════════════════════════════════════
// FORM CONTENT (inside the registration card)
// ══════════════════════════════════════════════════════════════════
@Composable
internal fun ColumnScope.FormContent(
    fullName      : String,   onFullNameChange   : (String) -> Unit,
    fatherName    : String,   onFatherNameChange : (String) -> Unit,
    mobile        : String,   onMobileChange     : (String) -> Unit,
    email         : String,   onEmailChange      : (String) -> Unit,
    selectedBG    : String,   bgExpanded         : Boolean,
    onBgExpandedChange : (Boolean) -> Unit,      onBloodGroupSelected : (String) -> Unit,
    selectedState : String,   stateExpanded      : Boolean,
    onStateExpandedChange : (Boolean) -> Unit, onStateSelected : (String) -> Unit,
    selectedDistrict : String, districtExpanded : Boolean,
    districts     : List<String>, onDistrictExpandedChange : (Boolean) -> Unit,
    onDistrictSelected : (String) -> Unit,
    address       : String,   onAddressChange    : (String) -> Unit,
    isFormValid   : Boolean,
    isSubmitting  : Boolean,
    isHindi       : Boolean,
    onSubmit      : () -> Unit
) {
    // The 20dp padding on this inner Column applies to every row of the form, so the fields and
    // button line up with the header inside the card.
    Column(Modifier.padding(20.dp)) {

        // Form header
        Box(
            Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(Brush.horizontalGradient(listOf(BRBloodRed, BRBloodRedMid)))
                .padding(horizontal = 14.dp, vertical = 10.dp)
        ) {
            // The emoji and the title are centred vertically so the 20sp icon and the 16sp text
            // share one baseline height inside the gradient strip.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("🩸", fontSize = 20.sp)
                Spacer(Modifier.width(8.dp))
                Text(
                    if (isHindi) "पंजीकरण फॉर्म" else "Registration Form",
                    color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.ExtraBold
                )
            }
        }

        Spacer(Modifier.height(8.dp))

        // Privacy note
        Row(
            Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFFE8F5E9))
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("🔒", fontSize = 14.sp)
            Spacer(Modifier.width(6.dp))
            // The notice is only displayed text; nothing in this function changes how the entered
            // values are handled.
            Text(
                if (isHindi) "आपकी जानकारी पूरी तरह गोपनीय — सार्वजनिक नहीं होगी"
                else "Your information is completely confidential — will not be public",
                color = Color(0xFF2E7D32), fontSize = 11.sp
            )
        }

        Spacer(Modifier.height(16.dp))

        // ── Full Name ──────────────────────────────
        RedFormField(fullName, onFullNameChange,
            if (isHindi) "पूरा नाम *" else "Full Name *",
            if (isHindi) "अपना पूरा नाम लिखें" else "Enter your full name",
            "👤")
        Spacer(Modifier.height(12.dp))

        // ── Father Name ────────────────────────────
        RedFormField(fatherName, onFatherNameChange,
            if (isHindi) "पिता का नाम *" else "Father's Name *",
            if (isHindi) "पिता का नाम लिखें" else "Enter father's name",
            "👨")
        Spacer(Modifier.height(12.dp))

        // ── Mobile ─────────────────────────────────
        RedFormField(mobile, onMobileChange,
            if (isHindi) "मोबाइल नंबर *" else "Mobile Number *",
            if (isHindi) "10 अंकों का नंबर" else "10-digit mobile number",
            "📱", keyboardType = KeyboardType.Phone)
        // The Phone keyboard type only changes which soft keyboard appears. This field adds no
        // length or digit limit, so the "10-digit" placeholder is not checked here, and any such
        // limit is left to onMobileChange or isFormValid.
        Spacer(Modifier.height(12.dp))

        // ── Email (optional) ───────────────────────
        RedFormField(email, onEmailChange,
            if (isHindi) "ईमेल (वैकल्पिक)" else "Email (Optional)",
            "your@email.com",
            "✉️", keyboardType = KeyboardType.Email)
        // Email is the only text field whose label has no asterisk. Its placeholder is the same in
        // both languages.
        Spacer(Modifier.height(12.dp))

        // ── Blood Group Dropdown ────────────────────
        RedDropdownField(
            selectedValue = selectedBG,
            label         = if (isHindi) "रक्त समूह *" else "Blood Group *",
            placeholder   = if (isHindi) "रक्त समूह चुनें" else "Select Blood Group",
            icon          = "🩸",
            expanded      = bgExpanded,
            onExpandedChange = onBgExpandedChange,
            options       = BloodGroupData.allBloodGroups,
            onSelected    = onBloodGroupSelected
        )
        // Opening and choosing are reported through separate callbacks. The list opens only after
        // the caller feeds the new flag back in as bgExpanded, and the chosen group appears only
        // after the caller passes it back as selectedBG.
        Spacer(Modifier.height(12.dp))

        // ── State Dropdown ─────────────────────────
        RedDropdownField(
            selectedValue = selectedState,
            label         = if (isHindi) "राज्य *" else "State *",
            placeholder   = if (isHindi) "राज्य चुनें" else "Select State",
            icon          = "🗺️",
            expanded      = stateExpanded,
            onExpandedChange = onStateExpandedChange,
            options       = StateDistrictData.allStates,
            onSelected    = onStateSelected
        )
        // The district options below come from the districts parameter and are not worked out here
        // from selectedState. The caller must update that list when onStateSelected fires, or the
        // district menu will show stale entries.
        Spacer(Modifier.height(12.dp))

        // ── District Dropdown (dynamic) ─────────────
        RedDropdownField(
            selectedValue = selectedDistrict,
            label         = if (isHindi) "जिला *" else "District *",
            placeholder   = when {
                // The placeholder and the enabled flag follow the same check. For example, when
                // selectedState is "" the field reads "Select State first" and is disabled. Once a
                // state such as a non-empty string is chosen, it reads "Select District" and can
                // open.
                selectedState.isEmpty() -> if (isHindi) "पहले राज्य चुनें" else "Select State first"
                else -> if (isHindi) "जिला चुनें" else "Select District"
            },
            icon          = "📍",
            expanded      = districtExpanded,
            onExpandedChange = onDistrictExpandedChange,
            options       = districts,
            enabled       = selectedState.isNotEmpty(),
            onSelected    = onDistrictSelected
        )
        // A district already chosen stays in selectedDistrict after the state changes, unless the
        // caller clears it in onStateSelected.
        Spacer(Modifier.height(12.dp))

        // ── Address ────────────────────────────────
        RedFormField(address, onAddressChange,
            if (isHindi) "पता *" else "Address *",
            if (isHindi) "अपना पूरा पता लिखें" else "Enter your full address",
            "🏠",
            singleLine = false,
            maxLines = 2)
        // With singleLine false and maxLines 2, the address field wraps onto a second line instead
        // of scrolling sideways.
        Spacer(Modifier.height(20.dp))

        // ── Submit Button ──────────────────────────
        Button(
            onClick = onSubmit,
            modifier = Modifier.fillMaxWidth().height(54.dp),
            enabled = isFormValid && !isSubmitting,
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (isFormValid) BRBloodRed else Color(0xFFBDBDBD),
                disabledContainerColor = Color(0xFFBDBDBD)
            )
        ) {
            // The button is enabled only when isFormValid is true and isSubmitting is false. With
            // valid true and submitting true, the button is disabled and shows the grey
            // disabledContainerColor with a spinner, which blocks a second tap while a submit is
            // in progress. Because enabling already needs a valid form, the isFormValid branch of
            // containerColor only decides the colour when the button is enabled.
            if (isSubmitting) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(
                        Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        if (isHindi) "पंजीकरण हो रहा है..." else "Registering...",
                        color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold
                    )
                }
            } else {
                // Button content is laid out in a row, so the icon, spacer and label line up
                // horizontally without an explicit Row here.
                Text("🩸", fontSize = 18.sp)
                Spacer(Modifier.width(8.dp))
                Text(
                    if (isHindi) "रक्तदाता के रूप में पंजीकरण करें"
                    else "Register as Blood Donor",
                    color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Black
                )
            }
        }

        // The hint depends only on isFormValid. It appears whenever any required field is missing,
        // even during submitting, and it disappears once the caller reports the form valid.
        if (!isFormValid) {
            Spacer(Modifier.height(6.dp))
            Text(
                if (isHindi) "* सभी अनिवार्य फ़ील्ड भरें तभी पंजीकरण होगा"
                else "* Fill all mandatory fields to enable registration",
                modifier = Modifier.fillMaxWidth(),
                color = BRBloodRedMid, fontSize = 11.sp, textAlign = TextAlign.Center
            )
        }
    }
}
