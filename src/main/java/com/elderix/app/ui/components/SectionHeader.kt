/*
 * Draws a full-width title row with an optional tappable action text at its end, in a fixed
 * orange.
 */
package com.elderix.app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elderix.app.ui.theme.AGRKTextPrimary

/**
 * Section title row; the action text on the right shows only when one is given.
 */
@Composable
fun SectionHeader(title: String, action: String = "", onAction: () -> Unit = {}) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all the width the action leaves, so a long title wraps
        // instead of pushing the action off the row.
        Text(
            title,
            modifier = Modifier.weight(1f),
            color = AGRKTextPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold
        )
        if (action.isNotEmpty()) {
            // clickable comes before padding, so the 4dp padding is part of the touch target. With
            // an empty action, onAction can never be reached.
            Text(
                action,
                modifier = Modifier.clickable(onClick = onAction).padding(4.dp),
                color = Color(0xFFE64A19),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
