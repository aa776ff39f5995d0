/*
 * Builds the gallery's lazy grid content: one cell per item in the images state, then one trailing
 * item. The class is itself a LazyGridScope block, so it can be passed wherever grid content is
 * expected.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import com.elderix.app.data.model.GalleryItem

internal class GalleryGridContent(
    private val images: MutableState<List<GalleryItem>>,
    private val selectedIndex: MutableState<Int>,
    private val selectedImage: MutableState<GalleryItem?>,
    private val gridColumns: MutableState<Int>
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyVerticalGrid: LazyGridScope) {
        // Reads the list once so the count, the content type and each cell's content all use the
        // same list.
        val list = images.value
        // With a null key each cell is keyed by its position, so reordering the list moves state
        // by index, not by item.
        lazyVerticalGrid.items(
            count = list.size,
            key = null,
            span = null,
            contentType = GalleryScreenContentTypeLambda(list),
            itemContent = { GalleryScreenItemContent(list, selectedIndex, selectedImage)(this, it) }
        )
        // Trailing full-width item whose span depends on the current column count
        lazyVerticalGrid.item(
            span = GalleryScreenSpanLambda(gridColumns),
            content = GalleryScreenSingletons.trailingGap
        )
    }
}
