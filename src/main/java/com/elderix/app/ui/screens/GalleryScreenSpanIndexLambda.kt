/*
 * Adapts a span function that needs the item: it fetches items[index] and forwards scope, index
 * and item, so spans can depend on item content.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.elderix.app.data.model.GalleryItem

private class GalleryScreenSpanIndexLambda(
    private val span: (LazyGridItemSpanScope, Int, GalleryItem) -> GridItemSpan,
    private val items: List<GalleryItem>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan {
        // An index outside items throws before the span function runs.
        return span.invoke(
            scope,
            index,
            items[index]
        )
    }
}
