/*
 * Draws a full-width row of two equal-width cards, one that leads to the Donate route and one to
 * the JoinUs route, and then a 16 dp gap. Each card picks its text by reading isEnglish.value, so
 * changing that shared state recomposes the row in the other language. A tap only passes a route
 * string to onNavigate and leaves the navigation itself to the caller.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elderix.app.navigation.NavScreen

@Composable
internal fun LazyItemScope.HomeDonateJoinRow(
    onNavigate: (String) -> Unit,
    isEnglish: MutableState<Boolean>
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Both cards use weight(1f), so they split the width evenly. That width is what is left
        // after the 14 dp padding on each side and the 10 dp gap between the cards.
        BigActionCard(
            emoji = "💰",
            title = if (isEnglish.value) "Donate" else "दान करें",
            subtitle = if (isEnglish.value) "Support us" else "हमारा साथ दें",
            gradientColors = listOf(saffronDark, saffron),
            onClick = { onNavigate(NavScreen.Donate.route) },
            modifier = Modifier.weight(1f)
        )
        BigActionCard(
            emoji = "🤝",
            title = if (isEnglish.value) "Join Us" else "\u091c\u0941\u0921\u093c\u0947\u0902",
            subtitle = if (isEnglish.value) "Become member" else "सदस्य बनें",
            gradientColors = listOf(Color(0xFF1B5E20), Color(0xFF388E3C)),
            onClick = { onNavigate(NavScreen.JoinUs.route) },
            modifier = Modifier.weight(1f)
        )
    }
    // The gap below the cards is a separate node emitted after the Row, not part of it.
    Spacer(Modifier.height(16.dp))
}
