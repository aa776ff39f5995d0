/*
 * Draws the bottom bar of a full-screen image viewer: the current image's caption, a row of at
 * most ten page dots and a hint line. It reads the image index and zoom scale from shared
 * MutableState holders, and tapping a dot writes that dot's index back. The bar sits on a gradient
 * from transparent to near-black behind white text. The hint wording depends on isHindi and on
 * whether the image is zoomed.
 */
package com.elderix.app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elderix.app.data.model.GalleryItem

@Composable
internal fun AnimatedVisibilityScope.FullScreenOverlay(
    images: List<GalleryItem>,
    isHindi: Boolean,
    currentIndex: MutableState<Int>,
    scale: MutableState<Float>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(Color.Transparent, Color.Black.copy(alpha = 0.85f))
                )
            )
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Needs images to be non-empty and currentIndex.value to lie within 0 until images.size.
        if (images[currentIndex.value].caption.isNotEmpty()) {
            Text(
                text = images[currentIndex.value].caption,
                color = Color.White,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(bottom = 10.dp)
            )
        }
        val dotCount = images.size.coerceAtMost(10)
        // With more than ten images, the ten-dot window starts four before the current image and
        // is clamped to the list; 25 images at index 22 gives 18, clamped to 15, so dots show
        // images 15–24.
        val dotStart = if (images.size > 10) {
            (currentIndex.value - 4).coerceIn(0, images.size - 10)
        } else 0
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            for (i in 0 until dotCount) {
                // Dot i stands for image i + dotStart; the current image's dot is drawn larger and
                // in GLSaffronLight.
                val actual = i + dotStart
                val active = actual == currentIndex.value
                Box(
                    modifier = Modifier
                        .size(if (active) 10.dp else 6.dp)
                        .clip(CircleShape)
                        .background(
                            if (active) GLSaffronLight
                            else Color.White.copy(alpha = 0.4f)
                        )
                        .clickable { currentIndex.value = actual }
                )
            }
            // The ellipsis shows whenever there are more than ten images, whichever part of the
            // list the window covers.
            if (images.size > 10) {
                Text("...", color = Color.White.copy(alpha = 0.5f), fontSize = 12.sp)
            }
        }
        Spacer(Modifier.height(4.dp))
        // The zoom-reset hint appears only above 1.1x, so scales from 1 up to 1.1 still show the
        // swipe hint.
        Text(
            text = if (scale.value > 1.1f)
                (if (isHindi) "Double tap — zoom reset" else "Double tap to reset zoom")
            else
                (if (isHindi) "← Swipe करें • Pinch से zoom करें →" else "← Swipe to navigate • Pinch to zoom →"),
            color = Color.White.copy(alpha = 0.5f), fontSize = 10.sp
        )
    }
}
