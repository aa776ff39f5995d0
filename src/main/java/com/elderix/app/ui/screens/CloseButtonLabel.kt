/*
 * Renders a close button's bold white label, picking English or Devanagari text from a
 * construction-time flag.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

internal class CloseButtonLabel(
    private val isEnglish: Boolean
) {
    @Composable
    fun RowScope.Content() {
        Text(
            if (isEnglish) "Close" else "बंद करें",
            color = Color.White,
            fontWeight = FontWeight.Bold
        )
    }
}
