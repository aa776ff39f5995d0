/*
 * Renders a three-level drill-down popup of donor statistics: states, then blood groups for the
 * chosen state, then individual donors. The class reads MutableState objects it is handed; `level`
 * decides both which title and which list appear. Row click handlers receive the selection state
 * and `level` so a tap can record a choice and move deeper, while the back button receives `level`
 * alone. This class only reads `isLoading` and the three response states, so whatever loads data
 * for the selected state or blood group must update them.
 */
package com.elderix.app.ui.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elderix.app.data.model.DonorsStatsResponse

/**
 * Holds no state of its own; every MutableState is shared with the caller, so changing one
 * elsewhere recomposes this content. `titles` needs an entry for each level reached, since the
 * header indexes it directly by `level.value`.
 */
class DonorsStatsContent(
    private val titles: List<String>,
    private val onDismiss: () -> Unit,
    private val level: MutableState<Int>,
    private val isEnglish: Boolean,
    private val isLoading: MutableState<Boolean>,
    private val stateData: MutableState<DonorsStatsResponse?>,
    private val selectedState: MutableState<String>,
    private val bloodData: MutableState<DonorsStatsResponse?>,
    private val selectedBlood: MutableState<String>,
    private val donorData: MutableState<DonorsStatsResponse?>,
    private val context: Context,
) {
    /**
     * Declared as a ColumnScope extension so the caller places it inside its own column; it draws
     * a gradient header above a capped, scrollable body.
     */
    @Composable
    fun ColumnScope.Content() {
        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.horizontalGradient(listOf(Color(0xFF880E4F), Color(0xFFB71C1C))))
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The back arrow exists only above the first level. The handler is remembered
                    // without a key, so one DecrementLevel instance serves every recomposition; it
                    // stays valid because `level` is a fixed constructor field.
                    if (level.value > 0) {
                        IconButton(
                            onClick = remember { DecrementLevel(level) },
                            modifier = Modifier.size(30.dp),
                        ) {
                            Text("←", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                        }
                        Spacer(Modifier.width(4.dp))
                    }
                    // weight(1f) lets the title take the space left between the two buttons, so
                    // the close button stays at the right edge and long titles are ellipsized to
                    // one line.
                    Text(
                        text = titles[level.value],
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.ExtraBold,
                        modifier = Modifier.weight(1f),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    IconButton(onClick = onDismiss, modifier = Modifier.size(30.dp)) {
                        Text("✕", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
            // heightIn caps the body at 420dp and verticalScroll lets longer lists scroll within
            // it. The padding follows the scroll modifier, so it applies inside the scrolled
            // content.
            Column(
                modifier = Modifier
                    .heightIn(max = 420.dp)
                    .verticalScroll(rememberScrollState())
                    .padding(14.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // While loading, the spinner replaces the list at every level, so stale rows from
                // the previous level are not shown.
                if (isLoading.value) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(30.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(28.dp),
                            color = Color(0xFFB71C1C),
                        )
                    }
                } else {
                    // Only levels 0, 1 and 2 have a branch; any other value leaves the body empty,
                    // although the header still indexes `titles` with it.
                    when (level.value) {
                        0 -> {
                            val data = stateData.value
                            // A null response and an empty list both fall through to the same "no
                            // donors" message.
                            val states = data?.stateWise ?: emptyList()
                            if (states.isEmpty()) {
                                Text(
                                    text = if (isEnglish) "No donors registered yet" else "अभी कोई रक्तदाता नहीं",
                                    color = Color(0xFF666666),
                                    fontSize = 13.sp,
                                )
                            } else {
                                // Each state row gets a text label built from its count and also
                                // the raw count. remember(s) keys the handler to the item, so a
                                // different state object gets a fresh handler instead of a reused
                                // one.
                                states.forEach { s ->
                                    PopupOptionRow(
                                        "📍",
                                        s.state,
                                        "${s.count} ${if (isEnglish) "donors" else "दाता"}",
                                        s.count,
                                        Color(0xFFB71C1C),
                                        true,
                                        remember(s) { SelectStateAndReset(s, selectedState, level) },
                                    )
                                }
                            }
                        }
                        1 -> {
                            val data = bloodData.value
                            val bloods = data?.bloodGroups ?: emptyList()
                            if (bloods.isEmpty()) {
                                // The empty message names the chosen state, e.g. selectedState "X"
                                // gives "No donors in X", showing the user which filter produced
                                // no blood groups.
                                val st = selectedState.value
                                Text(
                                    text = if (isEnglish) "No donors in $st" else "$st में कोई दाता नहीं",
                                    color = Color(0xFF666666),
                                    fontSize = 13.sp,
                                )
                            } else {
                                // As with states, each blood-group handler is remembered per item
                                // and gets `selectedBlood` and `level` for the next step.
                                bloods.forEach { b ->
                                    BloodGroupRow(b, isEnglish, remember(b) { SelectBloodGroupAndReset(b, selectedBlood, level) })
                                }
                            }
                        }
                        2 -> {
                            val data = donorData.value
                            val donors = data?.donors ?: emptyList()
                            if (donors.isEmpty()) {
                                Text(
                                    text = if (isEnglish) "No donors found" else "कोई दाता नहीं मिला",
                                    color = Color(0xFF666666),
                                    fontSize = 13.sp,
                                )
                            } else {
                                // The last level has no click handler here; each donor row
                                // receives `context` instead, along with the language flag.
                                donors.forEach { d -> DonorRow(d, isEnglish, context) }
                            }
                        }
                    }
                }
            }
        }
    }
}
