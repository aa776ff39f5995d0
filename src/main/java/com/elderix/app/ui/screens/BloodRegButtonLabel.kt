/*
 * Draws the inside of the blood donor registration button within a Row. While a submit is running
 * it shows a small white spinner and a "Registering" caption; otherwise it shows a drop emoji and
 * a "Register Now" caption. Each caption is in Hindi or English depending on isHindi.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.BloodRegButtonLabel(
    isSubmitting: MutableState<Boolean>,
    isHindi: MutableState<Boolean>
) {
    // Both states are read here, so the label recomposes whenever the submit action flips
    // isSubmitting.
    if (isSubmitting.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(22.dp), color = Color.White, strokeWidth = 2.5.dp
        )
        Spacer(Modifier.width(10.dp))
        Text(
            if (isHindi.value) "पंजीकरण हो रहा है..." else "Registering...",
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
    } else {
        Text("🩸  ", fontSize = 16.sp)
        Text(
            if (isHindi.value) "पंजीकरण करें" else "Register Now",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }
}
