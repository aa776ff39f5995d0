/*
 * Draws a summary card for the top of an office list, with a row of three stats above a one-line
 * status strip. It only reads the four MutableState holders it is given, so it recomposes whenever
 * their owner changes the office list, the language flag, the loading flag or the source flag.
 * Every label uses its Hindi text when isHindiState is true and its English text otherwise.
 * Because it is an extension on LazyItemScope, it can only be called inside a lazy list item
 * block.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LazyItemScope.OfficeListHeader(
    officesState: MutableState<List<OfficeItem>>,
    isHindiState: MutableState<Boolean>,
    isLoadingState: MutableState<Boolean>,
    isFromApiState: MutableState<Boolean>,
) {
    // The container colour is fixed and opaque, so all text inside is drawn in white to stay
    // readable.
    Card(
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFE65100)),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The office count is the raw list size, while the states count below drops empty
                // and repeated states. For example, offices with states "A", "A" and "" show 3
                // offices but 1 state, and an empty list shows 0 for both.
                OffStatItem(
                    icon  = "\uD83C\uDFE2",
                    value = "${officesState.value.size}",
                    label = if (isHindiState.value) "\u0915\u093E\u0930\u094D\u092F\u093E\u0932\u092F" else "Offices",
                )
                // A thin vertical divider, drawn as a 1dp-wide, 36dp-tall box in 40% white.
                Box(modifier = Modifier.width(1.dp).height(36.dp).background(Color.White.copy(alpha = 0.4f)))
                // Number of distinct, non-empty states among the offices
                OffStatItem(
                    icon  = "\uD83C\uDF0D",
                    value = "${officesState.value.map { it.state }.filter { it.isNotEmpty() }.distinct().size}",
                    label = if (isHindiState.value) "\u0930\u093E\u091C\u094D\u092F" else "States",
                )
                Box(modifier = Modifier.width(1.dp).height(36.dp).background(Color.White.copy(alpha = 0.4f)))
                // Unlike the two stats before it, this stat is fixed text and does not depend on
                // the office data.
                OffStatItem(
                    icon  = "\uD83D\uDCCD",
                    value = if (isHindiState.value) "\u0938\u0930\u094D\u0935\u092D\u093E\u0930\u0924" else "Pan India",
                    label = if (isHindiState.value) "\u0915\u0935\u0930\u0947\u091C" else "Coverage",
                )
            }
            // A 15% black layer over the card colour sets the status strip apart from the stats
            // row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Black.copy(alpha = 0.15f))
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = when {
                        // The order of the branches matters: loading is checked first, so
                        // "Updating" shows during a refresh even when the earlier data came from
                        // the API. The offline text appears only when neither flag is set.
                        isLoadingState.value -> "\u23F3 " + (if (isHindiState.value) "\u0905\u092A\u0921\u0947\u091F \u0939\u094B \u0930\u0939\u093E \u0939\u0948..." else "Updating...")
                        isFromApiState.value -> "\u2705 " + (if (isHindiState.value) "\u0932\u093E\u0907\u0935 \u0921\u0947\u091F\u093E — website \u0938\u0947" else "Live data from website")
                        else                 -> "\uD83D\uDCF4 " + (if (isHindiState.value) "\u0911\u092B\u0932\u093E\u0907\u0928 — Refresh \u0915\u0930\u0947\u0902" else "Offline — tap Refresh to update")
                    },
                    color = Color.White,
                    fontSize = 10.sp,
                )
            }
        }
    }
}
