package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Label content for the "Call Now" button -- a phone emoji icon plus a translated
 * "Call Now" label.
 */
internal class CallNowLabel(private val isHindi: MutableState<Boolean>) {
    /**
     * The RowScope receiver means this fills a row-based content slot, so both Texts sit side by
     * side.
     */
    @Composable
    @Suppress("unused")
    operator fun RowScope.invoke() {
        // The trailing space separates the icon from the label, since no Spacer sits between them.
        Text("📞 ", fontSize = 14.sp)
        Text(
            text = if (isHindi.value) "कॉल करें" else "Call Now",
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
