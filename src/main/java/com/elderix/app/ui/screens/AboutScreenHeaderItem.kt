/*
 * Returns a composable lambda rather than being a composable itself, so a caller can hand it
 * straight to a lazy list item slot. The card draws a rounded, three-stop linear gradient and
 * stacks an emoji, a title, a fixed tagline and a description in a centred column. Only the
 * description depends on the language flag, and because its value is read inside the lambda,
 * flipping that state recomposes this item.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Spacer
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

// Header card at the top of the About list, captures the language toggle state.
internal fun aboutScreenHeaderItem(
    isHindi: MutableState<Boolean>
): @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp))
            .background(Brush.linearGradient(listOf(ABSaffronDark, ABSaffronMid, ABSaffronLight)))
            .padding(20.dp), contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text("🏛️", fontSize = 44.sp); Spacer(Modifier.height(8.dp))
            Text(
                "AGRK Welfare Association", fontSize = 18.sp, fontWeight = FontWeight.ExtraBold,
                color = Color.White, textAlign = TextAlign.Center
            )
            // The tagline stays in Hindi whatever the toggle says, drawn in gold to set it apart
            // from the white title.
            Text(
                "आओ गौरव रक्षा करें", fontSize = 14.sp, color = ABGold, fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(8.dp))
            // isHindi.value is read at composition time, not when the lambda is built, so each
            // toggle picks the matching text on the next recomposition.
            Text(
                if (isHindi.value)
                    "एक पंजीकृत स्वयंसेवी संस्था जो समाज सेवा के लिए समर्पित है"
                else
                    "A registered NGO dedicated to social welfare across India",
                fontSize = 12.sp, color = Color.White.copy(alpha = 0.9f), textAlign = TextAlign.Center
            )
        }
    }
}
