/*
 * Draws the social media section heading in a lazy list, picking Hindi or English text from
 * isHindi, which recomposes it when toggled.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class MoreScreenSocialHeadingItem(private val isHindi: MutableState<Boolean>) {
    @Composable
    operator fun LazyItemScope.invoke() {
                    CTSectionHeading("📱", if (isHindi.value) "सोशल मीडिया" else "Social Media", MSSaffronDark)
                }
}
