/*
 * Draws the legal-section heading as a lazy list item body, passing CTSectionHeading a fixed emoji
 * and colour and a title chosen from isHindiState on each composition.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class MoreScreenLegalHeadingItem(
    private val isHindiState: MutableState<Boolean>
) : @Composable (LazyItemScope) -> Unit {
    @Composable override fun invoke(scope: LazyItemScope) {
        CTSectionHeading(
            emoji    = "📋",
            title    = if (isHindiState.value) "कानूनी जानकारी" else "Legal Information",
            color    = MSSaffronDark
        )
    }
}
