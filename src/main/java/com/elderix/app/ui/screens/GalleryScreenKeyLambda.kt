/*
 * Adapts an index-only key lookup by fetching the item at that index and passing both to the
 * supplied key function.
 */
package com.elderix.app.ui.screens

import com.elderix.app.data.model.GalleryItem

private class GalleryScreenKeyLambda(
    private val key: (Int, GalleryItem) -> Any,
    private val items: List<GalleryItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(
            index,
            items[index]
        )
    }
}
