/*
 * Builds a suspend block that requests gallery items with the given limit, and turns unsuccessful
 * responses, null data and exceptions into an empty list.
 */
package com.elderix.app.data.repository

import com.elderix.app.data.model.GalleryItem

private fun galleryBlock(limit: Int): suspend kotlinx.coroutines.CoroutineScope.() -> List<GalleryItem> = {
                    try {
                        val resp = AGRKRepository.api.getGallery(limit = limit)
                        (if (resp.isSuccessful) resp.body()?.data else null) ?: emptyList()
                    } catch (e: Exception) {
                        emptyList()
                    }
}
