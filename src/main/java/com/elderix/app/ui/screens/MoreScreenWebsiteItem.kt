/*
 * Renders the website card as a lazy list item body through MSocialCardEmoji, which takes an emoji
 * in place of a drawable icon. Both the platform name and the action text switch with
 * isHindiState. A tap goes to MoreScreenWebsiteClick, so this card needs no SocialResponse.
 */
package com.elderix.app.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

class MoreScreenWebsiteItem(
    private val isHindiState: MutableState<Boolean>,
    private val context: Context
) : @Composable (LazyItemScope) -> Unit {
    @Composable override fun invoke(scope: LazyItemScope) {
        // Neither gradient is given offsets, so each one spans the drawn area diagonally from its
        // top-left corner.
        MSocialCardEmoji(
            emoji           = "🌐",
            iconBgGradient  = Brush.linearGradient(listOf(MSWebGreen, Color(0xFF1B5E20))),
            btnGradient     = Brush.linearGradient(listOf(Color(0xFFE8F5E9), Color(0xFFC8E6C9))),
            platformName    = if (isHindiState.value) "वेबसाइट" else "Website",
            handle          = "www.sampleorg.example",
            actionText      = if (isHindiState.value) "Official website पर जाएं" else "Visit our website",
            actionTextColor = MSWebGreen,
            onClick         = MoreScreenWebsiteClick(context)
        )
    }
}
