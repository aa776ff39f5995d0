/*
 * Draws the search screen's header card as a list item: a rounded box with a saffron gradient that
 * holds an icon, a title and a subtitle. Both texts read isHindi.value while composing. Flipping
 * that shared state, for example through ToggleLanguageAction, recomposes the header in the other
 * language.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LazyItemScope.FindMemberHeader(
    isHindi: MutableState<Boolean>
) {
    // Modifier order matters here. Clip comes before background, so the gradient is cut to the
    // 20dp corners. Padding comes last, so it only insets the content and leaves the painted area
    // full size.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(
                Brush.linearGradient(
                    listOf(
                        FMSaffronDark,
                        FMSaffronMid,
                        FMSaffronLight
                    )
                )
            )
            .padding(horizontal = 20.dp, vertical = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Column centers each text line within the box. TextAlign.Center also centers lines that
        // wrap inside a single text.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = "🔍", fontSize = 38.sp)
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = if (isHindi.value) "AGRK सदस्य की खोज करें"
                       else "Search AGRK Member",
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center
            )
            // The subtitle uses alpha 0.88 so it sits slightly dimmer than the full-white title
            // above it.
            Text(
                text = if (isHindi.value) "नाम / मोबाइल या ID कार्ड नंबर से खोजें"
                       else "Search by Name / Mobile or ID Card Number",
                color = Color.White.copy(alpha = 0.88f),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
