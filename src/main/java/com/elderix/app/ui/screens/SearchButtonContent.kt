/*
 * Draws the inside of a search button from three shared states. While isSearching is true it shows
 * a spinner with a searching label; otherwise it shows a magnifier glyph and a label chosen by
 * search mode and language. The states are read during composition, so changing any of them
 * redraws the content.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Implements a composable function type taking RowScope, so an instance can be passed wherever a
 * row-scoped content lambda is expected.
 */
internal class SearchButtonContent(
    private val isSearching: MutableState<Boolean>,
    private val isHindi: MutableState<Boolean>,
    private val searchMode: MutableState<SearchMode>
): @Composable (RowScope) -> Unit {
    @Composable
    override operator fun invoke(rowScope: RowScope) {
            // The spinner row and the idle row are separate branches, so flipping isSearching
            // swaps the whole button content.
            if (isSearching.value) {
                // The fixed 20 dp size and 2 dp stroke keep the spinner small beside the label.
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = if (isHindi.value) "खोज रहे हैं..." else "Searching...",
                    fontSize = 15.sp,
                    color = Color.White,
                    fontWeight = FontWeight.ExtraBold
                )
            } else {
                Text(
                    text = "🔍 ", fontSize = 16.sp
                )
                // Only ID_CARD mode gets the ID-specific label; every other mode falls back to the
                // plain Search text, in Hindi when isHindi is set.
                Text(
                    text = if (searchMode.value == SearchMode.ID_CARD) (if (isHindi.value) "ID से खोजें" else "Search by ID") else (if (isHindi.value) "खोजें" else "Search"),
                    fontSize = 15.sp,
                    color = Color.White,
                    fontWeight = FontWeight.ExtraBold
                )
            }
    }
}
