/*
 * Fills a row, such as a button's content slot, with a white call icon, a 3 dp gap and a bold 11
 * sp white label that reads in Hindi when isHindi is true and in English otherwise.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.CallButtonContent(isHindi: Boolean) {
    // The icon has no content description, so accessibility services announce only the label text.
    Icon(Icons.Default.Call, contentDescription = null, modifier = Modifier.size(14.dp), tint = Color.White)
    Spacer(Modifier.width(3.dp))
    Text(
        text = if (isHindi) "कॉल" else "Call",
        color = Color.White,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold
    )
}
