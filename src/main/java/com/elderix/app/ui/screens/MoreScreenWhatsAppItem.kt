/*
 * Renders the WhatsApp card as a lazy list item body through MSocialCard. Because
 * isHindiState.value is read during composition, toggling it recomposes the card with the other
 * action text. The handle shown is a fixed string, while a tap runs MoreScreenWhatsAppClick, which
 * opens links.whatsapp only when it holds a usable value. The number shown and the link opened
 * therefore come from different sources.
 */
package com.elderix.app.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.elderix.app.R
import com.elderix.app.data.model.SocialResponse

class MoreScreenWhatsAppItem(
    private val isHindiState: MutableState<Boolean>,
    private val links: SocialResponse,
    private val context: Context
) : @Composable (LazyItemScope) -> Unit {
    @Composable override fun invoke(scope: LazyItemScope) {
        MSocialCard(
            drawableRes     = R.drawable.ic_whatsapp,
            iconBgGradient  = Brush.linearGradient(listOf(MSWaGreen, Color(0xFF1B5E20))),
            btnGradient     = Brush.linearGradient(listOf(Color(0xFFE8F5E9), Color(0xFFC8E6C9))),
            platformName    = "WhatsApp",
            handle          = "+91 98765-43210",
            actionText      = if (isHindiState.value) "WhatsApp पर संपर्क करें" else "Contact on WhatsApp",
            actionTextColor = MSWaGreen,
            onClick         = MoreScreenWhatsAppClick(links, context)
        )
    }
}
