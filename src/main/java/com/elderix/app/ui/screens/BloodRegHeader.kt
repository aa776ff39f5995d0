/*
 * Draws the banner at the top of a lazy list: a rounded gradient box holding a blood-drop emoji, a
 * bold headline and a softer subtitle. Each text is picked from the shared language flag, so
 * flipping that state recomposes the header in Hindi or English.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
fun LazyItemScope.BloodRegHeader(isHindi: MutableState<Boolean>) {
    // Modifier order matters here: clipping before the background keeps the gradient inside the
    // 20dp rounded corners, and padding after the background insets the content without shrinking
    // the coloured area.
    Box(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(Brush.linearGradient(listOf(BRBloodRed, BRBloodRedMid, Color(0xFFFF7043)))).padding(horizontal = 20.dp, vertical = 22.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Text("🩸", fontSize = 50.sp)
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = if (isHindi.value) "रक्तदान महादान" else "Blood Donation is the Greatest Donation",
                color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold, textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(6.dp))
            // The explicit newline and 20sp line height keep the two sentences on separate, evenly
            // spaced lines, and the 0.9 alpha makes the subtitle softer than the headline.
            Text(
                text = if (isHindi.value) "रक्तदाता बनें और किसी की जिंदगी बचाएं।\nआपका रक्तदान किसी के जीवन का आधार बन सकता है।"
                       else "Become a blood donor and save a life.\nYour donation can be the foundation of someone's survival.",
                color = Color.White.copy(alpha = 0.9f), fontSize = 13.sp, textAlign = TextAlign.Center, lineHeight = 20.sp
            )
        }
    }
}
