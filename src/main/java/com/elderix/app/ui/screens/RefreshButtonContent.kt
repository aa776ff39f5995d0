/*
 * Draws the inside of a button as a small refresh icon, a 6 dp gap, then a label whose language
 * follows the shared isHindi flag. Because isHindi.value is read during composition, changing that
 * state recomposes the label in the other language.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class RefreshButtonContent(
    private val isHindi: MutableState<Boolean>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // No content description is given, so the text label beside the icon carries the button's
        // meaning.
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text =
                if (isHindi.value) {
                    "राष्ट्रीय टीम दिखाएं"
                } else {
                    "Show National Team"
                },
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
