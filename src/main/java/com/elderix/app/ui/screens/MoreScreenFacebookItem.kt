/*
 * Renders the Facebook entry of a lazy list as a social card whose call-to-action line switches
 * between Hindi and English by reading the shared isHindi state, so toggling that state recomposes
 * the card. Tapping it runs a MoreScreenFacebookClick built from the same links and context.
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

class MoreScreenFacebookItem(
    private val isHindi: MutableState<Boolean>, 
    private val links: SocialResponse, 
    private val context: Context
) {
    @Composable
    operator fun LazyItemScope.invoke() {
                    // Both gradients are fixed colour pairs, and only the call-to-action text
                    // depends on isHindi.
                    MSocialCard(
                        R.drawable.ic_facebook,
                        Brush.linearGradient(listOf(MSFbBlue, Color(0xFF0D47A1))),
                        Brush.linearGradient(listOf(Color(0xFFE8F4FD), Color(0xFFBBDEFB))),
                        "Facebook", "Sample Community Trust",
                        if (isHindi.value) "Facebook पेज Like करें" else "Like our Facebook Page",
                        MSFbBlue,
                        MoreScreenFacebookClick(links, context)
                    )
                }
}
