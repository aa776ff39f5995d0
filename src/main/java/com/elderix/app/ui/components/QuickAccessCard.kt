/*
 * Draws one tappable tile. The whole column is clipped to a rounded white card and takes the
 * click. The emoji sits in a circle tinted at 12% of color, the label is in full color, and the
 * optional second line is at 70%.
 */
package com.elderix.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One quick-access tile: an emoji in a tinted circle over its label; labelHi adds a second line
 * only when it is not empty.
 */
@Composable
fun QuickAccessCard(
    icon: String,
    label: String,
    labelHi: String,
    color: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clip runs before background and clickable, so the white fill and the touch ripple both stay
    // inside the 14dp corners. The padding comes after clickable, so it lies inside the touch
    // area.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(14.dp))
            .background(Color.White)
            .clickable(onClick = onClick)
            .padding(vertical = 10.dp, horizontal = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // color.copy(alpha = 0.12f) keeps the hue but lets the white card show through, which
        // gives a pale disc of the same colour as the label.
        Box(
            modifier = Modifier.size(42.dp).clip(CircleShape).background(color.copy(alpha = 0.12f)),
            contentAlignment = Alignment.Center
        ) { Text(icon, fontSize = 20.sp) }
        // The label is held to two lines, while the second line below has no cap and wraps as far
        // as it needs.
        Text(label, color = color, fontSize = 10.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, maxLines = 2)
        if (labelHi.isNotEmpty()) {
            Text(labelHi, color = color.copy(alpha = 0.7f), fontSize = 10.sp, textAlign = TextAlign.Center)
        }
    }
}
