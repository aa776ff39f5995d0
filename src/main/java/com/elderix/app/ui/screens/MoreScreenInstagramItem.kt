/*
 * Renders the Instagram card of a lazy list. An instance is itself a composable item body taking
 * LazyItemScope, so it can be handed straight to a lazy list item. The label text follows
 * isHindiState, and a tap is passed to MoreScreenInstagramClick with the given links and context.
 */
package com.elderix.app.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.elderix.app.R
import com.elderix.app.data.model.SocialResponse

class MoreScreenInstagramItem(
    private val isHindiState: MutableState<Boolean>,
    private val links: SocialResponse,
    private val context: Context
) : @Composable (LazyItemScope) -> Unit {
    @Composable override fun invoke(scope: LazyItemScope) {
        MSocialCard(
            drawableRes     = R.drawable.ic_instagram,
            iconBgGradient  = Brush.linearGradient(listOf(MSIgOrange, MSIgPink, MSIgPurple), Offset(0f, 0f), Offset(130f, 130f)),
            btnGradient     = Brush.linearGradient(listOf(Color(0xFFFCE4EC), Color(0xFFE1BEE7))),
            platformName    = "Instagram",
            handle          = "@sampleorg_club",
            actionText      = if (isHindiState.value) "Instagram पर Follow करें" else "Follow us on Instagram",
            actionTextColor = MSIgPink,
            onClick         = MoreScreenInstagramClick(links, context)
        )
    }
}
