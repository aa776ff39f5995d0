/*
 * Supplies the lazy-list heading for the head-office section, passing an emoji, a
 * language-dependent title and CTSaffronDark to CTSectionHeading.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Heading rendered above the head-office card. */
internal class HeadOfficeHeaderItem(
    private val isHindi: MutableState<Boolean>,
) {
    /**
     * Reading isHindi.value here makes the heading recompose whenever the language flips.
     */
    @Composable
    @Suppress("unused")
    fun LazyItemScope.invoke() {
        // ── Head Office header ─────────────────────────────────────────────────
        CTSectionHeading("🏢", if (isHindi.value) "मुख्यालय विवरण" else "Head Office Details", CTSaffronDark)
    }
}
