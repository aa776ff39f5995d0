/*
 * Renders the body of a member search card as a Compose extension on ColumnScope: a gradient
 * header, the input fields for the active SearchMode, error and not-found notices, and a
 * full-width search button. It holds no state of its own. Query text, error text, flags and
 * callbacks all come from the caller, which must pass the updated values back in after each edit
 * or search. The mode decides which fields appear, the header and button colours, and the rule
 * that enables the button, while isHindi picks between two strings for every label.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.remember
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

/**
 * Search form (inside the member-search card): a header that depends on the
 * search mode, the input fields of the selected mode, the error / not-found
 * messages and the search button.
 */
@Composable
internal fun ColumnScope.MemberSearchFormContent(
    searchMode: SearchMode,
    isHindi: Boolean,
    nameQuery: String,
    onNameQueryChange: (String) -> Unit,
    mobileQuery: String,
    onMobileQueryChange: (String) -> Unit,
    idQuery: String,
    onIdQueryChange: (String) -> Unit,
    errorMsg: String,
    notFound: Boolean,
    isSearching: Boolean,
    onSearchClick: () -> Unit,
) {
    // ── Card header ───────────────────────────────────────────────
    Column {
        // The header gradient switches between the saffron and purple palettes with the mode. Only
        // the top corners are rounded, so the header meets the form area below it with a straight
        // edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
            .background(
                    brush = if (searchMode == SearchMode.NAME_MOBILE)
                        Brush.linearGradient(listOf(FMSaffronDark, FMSaffronMid, FMSaffronLight))
                    else
                        Brush.linearGradient(listOf(FMPurple, Color(0xFF9C27B0), Color(0xFFCE93D8))),
                    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                )
                .padding(horizontal = 18.dp, vertical = 14.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The icon tile is white at 20% alpha, so the header gradient shows through behind
                // the emoji.
                Box(
                    modifier = Modifier.size(44.dp).clip(RoundedCornerShape(12.dp))
                        .background(Color.White.copy(alpha = 0.2f)),
                    contentAlignment = Alignment.Center
                ) { Text(if (searchMode == SearchMode.NAME_MOBILE) "👤" else "🪪", fontSize = 22.sp) }
                Spacer(Modifier.width(12.dp))
                Text(
                    text = if (searchMode == SearchMode.NAME_MOBILE)
                        if (isHindi) "नाम / मोबाइल से खोजें" else "Search by Name / Mobile"
                    else
                        if (isHindi) "ID कार्ड नंबर से खोजें" else "Search by ID Card Number",
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.ExtraBold
                )
            }
        }

        // spacedBy puts 12.dp only between children that are actually emitted, so a hidden error
        // or not-found block leaves no empty gap.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {

            // ════════════════════════════════════════════════════
            // MODE 1: NAME + MOBILE
            // ════════════════════════════════════════════════════
            if (searchMode == SearchMode.NAME_MOBILE) {

                // remember keyed on the callback keeps the same lambda instance until the caller
                // passes a different onNameQueryChange. The wrapper forwards each edit unchanged.
                val nameOnChange = remember(onNameQueryChange) { { v: String -> onNameQueryChange(v) } }
                FMFormField(
                    value          = nameQuery,
                    onValueChange  = nameOnChange,
                    label          = if (isHindi) "पूरा नाम" else "Full Name",
                    icon           = "👤",
                    accentColor    = FMSaffronMid
                )

                // KeyboardType.Phone only changes the soft keyboard. Nothing here filters the
                // input, so the 10-character check below counts whatever characters the caller
                // stores in mobileQuery.
                val mobileOnChange = remember(onMobileQueryChange) { { v: String -> onMobileQueryChange(v) } }
                FMFormField(
                    value          = mobileQuery,
                    onValueChange  = mobileOnChange,
                    label          = if (isHindi) "मोबाइल नंबर" else "Mobile Number",
                    icon           = "📱",
                    keyboardType   = KeyboardType.Phone,
                    accentColor    = FMSaffronMid
                )
            }

            // ════════════════════════════════════════════════════
            // MODE 2: ID CARD NUMBER
            // ════════════════════════════════════════════════════
            if (searchMode == SearchMode.ID_CARD) {

                // The label carries a sample ID format as a hint. The field itself applies no
                // format check, so any non-blank text enables the search.
                val idOnChange = remember(onIdQueryChange) { { v: String -> onIdQueryChange(v) } }
                FMFormField(
                    value          = idQuery,
                    onValueChange  = idOnChange,
                    label          = if (isHindi)
                        "ID कार्ड नंबर (जैसे: AGRK-MEM-HA-KAR-00002)"
                    else
                        "ID Card Number (e.g. AGRK-MEM-HA-KAR-00002)",
                    icon           = "🪪",
                    accentColor    = FMPurple
                )
            }

            // ── Error / Not found ─────────────────────────────
            if (errorMsg.isNotEmpty()) {
                // Shown whenever errorMsg is non-empty, and an empty string hides it. This check
                // is independent of notFound, so both messages can appear at once.
                Text(
                    text = errorMsg,
                    color = Color.Red,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // The not-found notice is driven only by the caller's flag, not by the query values.
            if (notFound) {
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color(0xFFFFEBEE)).padding(12.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text      = "❌ " + if (isHindi)
                            "कोई सदस्य नहीं मिला — जानकारी जाँचें"
                        else "No member found — please check the details",
                        color = Color(0xFFB71C1C), fontSize = 13.sp,
                        textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth()
                    )
                }
            }

            // ── Search button ──────────────────────────────────
            val enableSearch = when (searchMode) {
                // The button is enabled when the name has any non-whitespace character or the
                // mobile has exactly 10 characters, and no search is running. For example, a blank
                // name with mobile "12345" (5 chars) is disabled, and a blank name with a
                // 10-character mobile is enabled.
                SearchMode.NAME_MOBILE -> (nameQuery.isNotBlank() || mobileQuery.length == 10) && !isSearching
                // This when, like the button label's, has no else branch. A new SearchMode value
                // therefore needs a branch in both places before it compiles.
                SearchMode.ID_CARD     -> idQuery.isNotBlank() && !isSearching
            }
            // Wrapping onSearchClick in a remembered lambda gives Button the same onClick instance
            // across recompositions while the caller's callback stays the same.
            val onSearchClickStable = remember(onSearchClick) { { onSearchClick() } }
            Button(
                onClick  = onSearchClickStable,
                modifier = Modifier.fillMaxWidth().height(50.dp),
                enabled  = enableSearch,
                shape    = RoundedCornerShape(14.dp),
                colors   = ButtonDefaults.buttonColors(
                    containerColor         = if (searchMode == SearchMode.NAME_MOBILE) FMSaffronMid else FMPurple,
                    disabledContainerColor = Color(0xFFBDBDBD)
                )
            ) {
                // While isSearching is true, a spinner replaces the label. enableSearch is also
                // false at that time, which blocks repeated clicks until the caller clears the
                // flag.
                if (isSearching)
                    CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
                else
                    Text(
                        text = when (searchMode) {
                            // The label follows the same mode and language pairing as the header
                            // text.
                            SearchMode.NAME_MOBILE ->
                                if (isHindi) "🔍 खोजें (नाम / मोबाइल)" else "🔍 Search (Name / Mobile)"
                            SearchMode.ID_CARD ->
                                if (isHindi) "🔍 ID कार्ड से खोजें"     else "🔍 Search by ID Card"
                        },
                        color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold
                    )
            }
        }
    }
}
