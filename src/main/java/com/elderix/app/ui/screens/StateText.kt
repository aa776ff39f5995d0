/*
 * Shows an office's state as a small bold label, colored by the first entry of colorPair.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun StateText(office: OfficeItem, colorPair: List<Color>) {
    // take(12) shortens longer names, so "Andhra Pradesh" shows as "Andhra Prade", while shorter
    // names stay unchanged.
    Text(
        text = office.state.take(12),
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
        color = colorPair[0],
        fontSize = 9.sp,
        fontWeight = FontWeight.Bold
    )
}
