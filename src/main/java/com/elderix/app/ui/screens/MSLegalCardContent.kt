/*
 * Wraps a composable lambda in an invokable object that lays the lambda out in a full-width column
 * with a light grey fill and 16 dp padding. The lambda's children stack from the top and align to
 * the start edge.
 */
package com.elderix.app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// ── LegalCard ─────────────────────────────────────────────────────────────────
// Expanded body of a legal card, shown inside its AnimatedVisibility.
internal class MSLegalCardContent(
    private val content: @Composable ColumnScope.() -> Unit
) {
    @Composable
    operator fun invoke(
    visibilityScope: AnimatedVisibilityScope
) {
        // Background comes before padding, so the grey fill also covers the 16 dp inset and the
        // content sits inside it.
        Column(
            modifier            = Modifier.fillMaxWidth().background(Color(0xFFFAFAFA)).padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content             = content
        )
    }
}
