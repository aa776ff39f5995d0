/*
 * Renders the X card as a lazy list item body through MSocialCard, with a black-to-dark-grey icon
 * gradient and a grey button. The action text follows isHindiState, but the platform name stays "X
 * (Twitter)" in both languages. A tap goes to MoreScreenXClick, which reads links.twitter, so the
 * link field and the label use different names.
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

class MoreScreenXItem(
    private val isHindiState: MutableState<Boolean>,
    private val links: SocialResponse,
    private val context: Context
) : @Composable (LazyItemScope) -> Unit {
    @Composable override fun invoke(scope: LazyItemScope) {
        MSocialCard(
            drawableRes     = R.drawable.ic_x,
            iconBgGradient  = Brush.linearGradient(listOf(Color(0xFF000000), Color(0xFF333333))),
            btnGradient     = Brush.linearGradient(listOf(Color(0xFFF5F5F5), Color(0xFFE0E0E0))),
            platformName    = "X (Twitter)",
            handle          = "@SampleOrgClub",
            actionText      = if (isHindiState.value) "X पर Follow करें" else "Follow us on X",
            actionTextColor = MSXBlack,
            onClick         = MoreScreenXClick(links, context)
        )
    }
}
