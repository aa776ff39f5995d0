/*
 * Renders one grid cell by looking up the item at the given index and showing it as a card, whose
 * click writes both the index and the item into shared selection state.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.elderix.app.data.model.GalleryItem

internal class GalleryScreenItemContent(
    private val items: List<GalleryItem>,
    private val selectedIndex: MutableState<Int>,
    private val selectedImage: MutableState<GalleryItem?>
) : @Composable
(LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // An index outside items throws here.
        val item = items[index]
        // Keyed on index and item, so the click handler is rebuilt only when either changes, not
        // on every recomposition.
        val onClick = remember(index, item) {
            {
                selectedIndex.value = index
                selectedImage.value = item
            }
        }
        com.elderix.app.ui.screens.GLGalleryCard(item, index, onClick)
    }
}
