/*
 * Renders the Quick Access block: a localized header, then quickItems as a grid of four cards per
 * row, then a 14 dp gap. chunked cuts the list into groups of four, and each group becomes a Row
 * of weighted cards. Every label follows isEnglish.value, and a tap passes item.route to
 * onNavigate. An empty quickItems list gives only the header and the spacers, with no rows.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.unit.dp
import com.elderix.app.ui.components.QuickAccessCard
import com.elderix.app.ui.components.SectionHeader

@Composable
internal fun LazyItemScope.HomeQuickItemsSection(
    isEnglish: MutableState<Boolean>,
    quickItems: List<QuickItem>,
    onNavigate: (String) -> Unit
) {
    SectionHeader(
        if (isEnglish.value) "Quick Access" else "त्वरित पहुँच"
    )
    Spacer(Modifier.height(10.dp))
    Column(
        modifier = Modifier.padding(horizontal = 14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // For example, 10 items give rows of 4, 4 and 2, and the last row then gets 2 empty boxes.
        quickItems.chunked(4).forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // label already holds the text for the current language, and labelHi gets an empty
                // string.
                rowItems.forEach { item ->
                    QuickAccessCard(
                        icon = item.icon,
                        label = if (isEnglish.value) item.labelEn else item.labelHi,
                        labelHi = "",
                        color = item.color,
                        onClick = { onNavigate(item.route) },
                        modifier = Modifier.weight(1f)
                    )
                }
                // Fill the last row with empty slots so cards keep equal widths
                repeat(4 - rowItems.size) { Box(modifier = Modifier.weight(1f)) }
            }
        }
    }
    Spacer(Modifier.height(14.dp))
}
