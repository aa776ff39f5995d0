/*
 * Builds the rows of the More screen's lazy list, and is itself the function that runs on a
 * LazyListScope. The header and social heading come first. The loading flag, read when the class
 * is invoked, then adds either one centred spinner or six link cards. Those cards share the
 * language flag and the context, and all but the website card also take the links. The officer
 * login card, the legal heading, the privacy and terms sections and the trust info follow in both
 * cases. Expansion flags come from outside, and navigation only goes out through onNavigate.
 */
package com.elderix.app.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elderix.app.data.model.SocialResponse
import com.elderix.app.navigation.NavScreen

// Fills the More screen's list; while loading, a placeholder item replaces the link sections.
internal class MoreScreenContent(
    private val isHindiState: MutableState<Boolean>,
    private val isLoadingState: MutableState<Boolean>,
    private val links: SocialResponse,
    private val context: Context,
    private val privacyExpandedState: MutableState<Boolean>,
    private val termsExpandedState: MutableState<Boolean>,
    private val onNavigate: (String) -> Unit
) : (LazyListScope) -> Unit {
    /**
     * The parameter named LazyColumn is the scope that receives the items, and the rows appear in
     * the order of these calls.
     */
    override fun invoke(LazyColumn: LazyListScope) {
        LazyColumn.item { MoreScreenHeaderItem(isHindiState)(this) }
        // Calling the item object through with and invoke runs it on the item scope, the same as
        // calling it with this as on the line above.
        LazyColumn.item { with(MoreScreenSocialHeadingItem(isHindiState)) { invoke() } }
        if (isLoadingState.value) {
            LazyColumn.item { Box(Modifier.fillMaxWidth().padding(32.dp), Alignment.Center) { CircularProgressIndicator(color = MSSaffronMid) } }
        } else {
            LazyColumn.item { with(MoreScreenFacebookItem(isHindiState, links, context)) { invoke() } }
            LazyColumn.item { MoreScreenInstagramItem(isHindiState, links, context)(this) }
            LazyColumn.item { MoreScreenYouTubeItem(isHindiState, links, context)(this) }
            LazyColumn.item { MoreScreenXItem(isHindiState, links, context)(this) }
            LazyColumn.item { MoreScreenWhatsAppItem(isHindiState, links, context)(this) }
            // Unlike the five cards above, the website card is built without the links object.
            LazyColumn.item { MoreScreenWebsiteItem(isHindiState, context)(this) }
        }
        // Officers open their login here; a login from More goes on to the dashboard.
        LazyColumn.item {
            // Each label switches on isHindiState, and a click only hands the OfficerLogin route
            // string to onNavigate.
            MSocialCardEmoji(
                emoji           = "🛡️",
                iconBgGradient  = Brush.linearGradient(listOf(MSSaffronMid, MSSaffronDark)),
                btnGradient     = Brush.linearGradient(listOf(Color(0xFFFFF3E0), Color(0xFFFFE0B2))),
                platformName    = if (isHindiState.value) "पदाधिकारी Login" else "Officer Login",
                handle          = if (isHindiState.value) "पदाधिकारी पोर्टल" else "Officer portal",
                actionText      = if (isHindiState.value) "पदाधिकारी Login खोलें" else "Open officer login",
                actionTextColor = MSSaffronDark,
                onClick         = { onNavigate(NavScreen.OfficerLogin.route) }
            )
        }
        // Small spacers separate the link group from the legal group and the legal group from the
        // trust info.
        LazyColumn.item { Spacer(Modifier.height(4.dp)) }
        LazyColumn.item { MoreScreenLegalHeadingItem(isHindiState)(this) }
        // Privacy and terms are added by extension functions on the scope rather than through item
        // here, and each is given its own expansion flag.
        LazyColumn.privacyPolicyItem(isHindiState, privacyExpandedState)
        LazyColumn.termsAndConditionsItem(isHindiState, termsExpandedState)
        LazyColumn.item { Spacer(Modifier.height(4.dp)) }
        LazyColumn.item { with(MoreScreenTrustInfoItem(isHindiState)) { invoke() } }
    }
}
