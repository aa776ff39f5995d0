/*
 * Gives every item a span equal to the shared column count, so in a grid with that many columns
 * each item fills a row.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.MutableState

internal class GalleryScreenSpanLambda(
    private val gridColumns: MutableState<Int>
) : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        // The count is read on each call, so toggling columns changes spans.
        return GridItemSpan(gridColumns.value)
    }
}
