/*
 * Lays out a two-part label inside a Row: an emoji Text, then a bold white Text. The wording of
 * the second Text is Hindi or English, chosen from isHindi, so it changes whenever that state
 * changes.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal class SendToHeadOfficeLabel(private val isHindi: MutableState<Boolean>) {
    @Composable
    fun RowScope.Content() {
        Text("📤 ", fontSize = 16.sp)
        Text(
            if (isHindi.value) "Head Office को भेजें" else "Send to Head Office",
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }
}
