/*
 * Wraps the hero image slider as a lazy-list item that takes its content from shared mutable
 * state.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.elderix.app.data.model.SlideItem

class HeroSliderItem(
    private val heroSlides: MutableState<List<SlideItem>>,
    private val isEnglish: MutableState<Boolean>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Reading each value here means that new slides or a language switch recompose this item.
        HeroImageSlider(
            slides = heroSlides.value,
            isEnglish = isEnglish.value,
        )
    }
}
