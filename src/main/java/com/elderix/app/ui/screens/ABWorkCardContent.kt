/*
 * Renders the bullet-point body of a card as a composable lambda over AnimatedVisibilityScope, so
 * an instance can be passed directly as the content of AnimatedVisibility. It picks the Hindi or
 * English points of the section and draws each as a small dot in the first palette color beside
 * wrapping text.
 */
package com.elderix.app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The language flag is a plain Boolean captured at construction, so switching language needs a new
 * instance.
 */
internal class ABWorkCardContent(
    private val isHindi: Boolean,
    private val section: ABSection,
    private val colors: List<Color>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(receiver: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // An empty list still yields the padded Column, just with no rows.
            val pts = if (isHindi) section.pointsHi else section.pointsEn
            pts.forEach { point ->
                Row(verticalAlignment = Alignment.Top) {
                    Box(
                        modifier = Modifier
                            .padding(top = 5.dp)
                            .size(8.dp)
                            .clip(CircleShape)
                            .background(colors.first())
                    )
                    Spacer(Modifier.width(10.dp))
                    Text(
                        text = point,
                        modifier = Modifier.weight(1f),
                        color = Color(0xFF333333),
                        fontSize = 13.sp,
                        lineHeight = 20.sp
                    )
                }
            }
        }
    }
}
