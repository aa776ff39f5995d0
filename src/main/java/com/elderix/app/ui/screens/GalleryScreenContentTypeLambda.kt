package com.elderix.app.ui.screens

import com.elderix.app.data.model.GalleryItem

/**
 * Gives every item the same null content type.
 */
internal class GalleryScreenContentTypeLambda(
    private val items: List<GalleryItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // No content type is set; the lookup still checks the index
        items[index]
        return null
    }
}
