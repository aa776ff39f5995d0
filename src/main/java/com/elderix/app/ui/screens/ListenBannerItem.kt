/*
 * Draws a full-width banner item for a lazy list: a rounded box filled with a three-stop saffron
 * linear gradient, holding a centred column with a handshake emoji, a bold headline and a softer
 * subtitle. Both texts choose Hindi or English on each read of the shared isHindi state, so
 * flipping it elsewhere recomposes the banner. The item only displays content and has no click
 * handling.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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

/**
 * The decorative "We Are Here To Listen" gradient banner item of the contact screen.
 */
internal class ListenBannerItem(
    private val isHindi: MutableState<Boolean>,
) {
    /**
     * Modifier order matters here: clip comes before background so the gradient is cut to the 20dp
     * corners, and padding comes last so it insets the content rather than shrinking the fill.
     */
    @Composable
    @Suppress("unused")
    fun LazyItemScope.invoke() {
        // ── Decorative listen banner ──────────────────────────────────────────
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(
                    Brush.linearGradient(listOf(CTSaffronDark, CTSaffronMid, CTSaffronLight)),
                )
                .padding(horizontal = 20.dp, vertical = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The column centres each child horizontally, while the Box's Center alignment places
            // the whole column in the middle of the banner.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text("🤝", fontSize = 38.sp)
                // A 6dp gap separates the emoji from the headline, while the two texts below sit
                // with no spacer between them.
                Spacer(Modifier.height(6.dp))
                Text(
                    text = if (isHindi.value) "हम सुनने के लिए यहाँ हैं" else "We Are Here To Listen",
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Center,
                )
                // Alpha 0.88 dims the white subtitle slightly, so the headline stays the primary
                // line.
                Text(
                    text = if (isHindi.value) "आपकी शिकायत / सुझाव हमारे लिए महत्वपूर्ण है" else "Your complaint / suggestion matters to us",
                    color = Color.White.copy(alpha = 0.88f),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
