/*
 * Renders the YouTube card as a lazy list item body through MSocialCard, in red tones built from
 * MSYtRed. The fixed handle string is shown as it is, and the action text is picked from
 * isHindiState when the card composes. A tap runs MoreScreenYouTubeClick, which opens
 * links.youtube and ignores blank, missing or "#" values.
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

class MoreScreenYouTubeItem(
    private val isHindiState: MutableState<Boolean>,
    private val links: SocialResponse,
    private val context: Context
) : @Composable (LazyItemScope) -> Unit {
    @Composable override fun invoke(scope: LazyItemScope) {
        MSocialCard(
            drawableRes     = R.drawable.ic_youtube,
            iconBgGradient  = Brush.linearGradient(listOf(MSYtRed, Color(0xFF7F0000))),
            btnGradient     = Brush.linearGradient(listOf(Color(0xFFFFEBEE), Color(0xFFFFCDD2))),
            platformName    = "YouTube",
            handle          = "SampleOrg Community Club",
            actionText      = if (isHindiState.value) "Channel Subscribe करें" else "Subscribe our Channel",
            actionTextColor = MSYtRed,
            onClick         = MoreScreenYouTubeClick(links, context)
        )
    }
}
