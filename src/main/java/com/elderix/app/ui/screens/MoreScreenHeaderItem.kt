/*
 * Draws the header banner: a rounded box with a three-colour linear gradient, centring an emoji, a
 * bold title and a tagline. The tagline's language comes from the shared isHindiState. Because
 * that value is read during composition, Compose redraws the banner whenever other code flips it.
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

// Gradient banner at the top of the More screen's list.
internal class MoreScreenHeaderItem(
    private val isHindiState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
    item: LazyItemScope
) {
        // Clip comes before background, so the gradient is cut to the 20 dp corners. Padding comes
        // last, so it insets the text without shrinking the painted area.
        Box(
            Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(Brush.linearGradient(listOf(MSSaffronDark, MSSaffronMid, MSSaffronLight)))
                .padding(horizontal = 20.dp, vertical = 18.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = "🤝", fontSize = 40.sp)
                // A fixed 6 dp gap between the emoji and the title. The title and tagline below
                // have no gap between them.
                Spacer(Modifier.height(6.dp))
                Text(
                    text       = "Example Community Trust",
                    color      = Color.White,
                    fontSize   = 17.sp,
                    fontWeight = FontWeight.ExtraBold,
                    textAlign  = TextAlign.Center
                )
                // Reading isHindiState.value here gives the Hindi tagline when it is true and the
                // English one when it is false. White at 90% alpha keeps the tagline below the
                // bold title in emphasis.
                Text(
                    text      = if (isHindiState.value) "आओ गौरव रक्षा करें" else "Let Us Protect Our Pride",
                    color     = Color.White.copy(alpha = 0.9f),
                    fontSize  = 13.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
