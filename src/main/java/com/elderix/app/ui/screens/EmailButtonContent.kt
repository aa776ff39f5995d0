/*
 * Fills a row with an email icon tinted by the first color of colorPair, a 3 dp gap and a bold 11
 * sp label in Hindi or English, chosen by isHindi.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.EmailButtonContent(colorPair: List<Color>, isHindi: Boolean) {
    // colorPair needs at least one entry, because an empty list makes colorPair[0] throw
    // IndexOutOfBoundsException.
    Icon(Icons.Default.Email, contentDescription = null, modifier = Modifier.size(14.dp), tint = colorPair[0])
    Spacer(Modifier.width(3.dp))
    // No color is set, so the label takes the surrounding content color instead of the icon's
    // tint.
    Text(
        text = if (isHindi) "ईमेल" else "Email",
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold
    )
}
