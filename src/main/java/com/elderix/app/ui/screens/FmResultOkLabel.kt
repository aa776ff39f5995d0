/*
 * Gives the white, extra-bold OK label in Hindi or English. The RowScope receiver means it can
 * only be placed inside row content, such as a button.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.FmResultOkLabel(
    isHindi: Boolean
) {
    Text(
        text = if (isHindi) "ठीक है" else "OK",
        color = Color.White,
        fontSize = 15.sp,
        fontWeight = FontWeight.ExtraBold
    )
}
