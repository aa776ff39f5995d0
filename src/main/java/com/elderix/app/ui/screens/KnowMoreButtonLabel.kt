/*
 * Button row content showing a semi-bold label in English, or in Hindi when isEnglish is false;
 * reading the shared state makes the label follow language changes.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight

class KnowMoreButtonLabel(private val isEnglish: MutableState<Boolean>) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) = with(scope) {
        Text(
            text = if (isEnglish.value) "Know More →" else "और जानें →",
            fontWeight = FontWeight.SemiBold
        )
    }
}
