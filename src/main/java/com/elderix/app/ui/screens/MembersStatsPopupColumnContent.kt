/*
 * Shows a members popup with three views, all driven by one caller-owned MutableState<Int> level:
 * 0 lists categories, 1 lists general members by state and 2 lists the active team by state. A
 * gradient header and a scrollable body both read that level, so changing it switches the title
 * and the content together. The category rows set the level to 1 or 2, while Back and Close set it
 * back to 0. Counts and lists come from a nullable stats response, and all text switches between
 * English and Hindi through isEnglish.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elderix.app.data.model.MembersStatsResponse

// Members popup (level 0 = categories, 1 = general state wise, 2 = active team state wise)
@Composable
internal fun ColumnScope.MembersStatsPopupColumnContent(
    levelDelegate: MutableState<Int>,
    stats: MembersStatsResponse?,
    isEnglish: Boolean,
    onDismiss: () -> Unit
) {
    Column {
        // Header
        Box(Modifier.fillMaxWidth().background(
            Brush.horizontalGradient(listOf(Color(0xFF1A237E), Color(0xFF1565C0)))
        ).padding(16.dp, 12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The back arrow appears only on levels 1 and 2, and it jumps straight to 0 rather
                // than stepping down one level.
                if (levelDelegate.value > 0) {
                    IconButton(onClick = { levelDelegate.value = 0 }, modifier = Modifier.size(30.dp)) {
                        Icon(Icons.Default.ArrowBack, "Back", tint = Color.White, modifier = Modifier.size(18.dp))
                    }
                    Spacer(Modifier.width(4.dp))
                }
                // Any level other than 0 or 2 takes the else branch, so the general-members title
                // also covers values such as 3.
                val title = when (levelDelegate.value) {
                    0  -> "👥 " + if (isEnglish) "Member Categories" else "सदस्य श्रेणियाँ"
                    2  -> "⭐ " + if (isEnglish) "Active Team — State Wise" else "सक्रिय टीम — राज्यवार"
                    else -> "🌍 " + if (isEnglish) "General Members — State Wise" else "सामान्य सदस्य — राज्यवार"
                }
                Text(title, Modifier.weight(1f), color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.ExtraBold)
                // onDismiss runs first, then the level is reset to 0. The state belongs to the
                // caller and outlives the popup, so without this reset the popup would reopen at
                // the last state list.
                IconButton(onClick = { onDismiss(); levelDelegate.value = 0 }, modifier = Modifier.size(30.dp)) {
                    Icon(Icons.Default.Close, "Close", tint = Color.White, modifier = Modifier.size(18.dp))
                }
            }

        }

        // The remembered scroll state lets long state lists scroll inside the popup and keeps the
        // scroll position across recompositions.
        Column(Modifier.padding(14.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp)) {

            when (levelDelegate.value) {
                0 -> { // Categories
                    // When stats is null, for example before it has loaded, the count shows 0 and
                    // the row can still be tapped.
                    PopupOptionRow("⭐",
                        if (isEnglish) "Active Team (Officers)" else "सक्रिय टीम (अधिकारी)",
                        subtitle = if (isEnglish) "Click to see officers" else "अधिकारी देखें",
                        count = stats?.activeTeam ?: 0,
                        accent = Color(0xFF1565C0),
                        clickable = true,
                        onClick = { levelDelegate.value = 2 })

                    // The green accent used here is the same colour as the state rows on level 1,
                    // so the colours match across levels.
                    PopupOptionRow("👥",
                        if (isEnglish) "General Members" else "सामान्य सदस्य",
                        subtitle = if (isEnglish) "All India" else "अखिल भारत",
                        count = stats?.generalTotal ?: 0,
                        accent = Color(0xFF1B5E20),
                        clickable = true,
                        onClick = { levelDelegate.value = 1 })
                }
                1 -> { // General state wise
                    // A null response and an empty list both show the "No data available" message
                    // instead of rows.
                    val list = stats?.stateWise ?: emptyList()
                    if (list.isEmpty()) Text(
                        if (isEnglish) "No data available" else "डेटा उपलब्ध नहीं",
                        color = Color(0xFF888888), fontSize = 13.sp
                    ) else list.forEach { s -> PopupStateRow(s.state, s.count, Color(0xFF1B5E20)) }
                }
                2 -> { // Active team state wise
                    // This works like level 1 but reads activeStateWise and uses the blue accent
                    // of the Active Team row.
                    val list = stats?.activeStateWise ?: emptyList()
                    if (list.isEmpty()) Text(
                        if (isEnglish) "No data available" else "डेटा उपलब्ध नहीं",
                        color = Color(0xFF888888), fontSize = 13.sp
                    ) else list.forEach { s -> PopupStateRow(s.state, s.count, Color(0xFF1565C0)) }
                }
            }
        }
    }
}
