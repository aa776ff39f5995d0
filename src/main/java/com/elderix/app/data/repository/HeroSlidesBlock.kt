/*
 * Builds a suspend block that loads hero slides and substitutes AGRKRepository.defaultSlides()
 * whenever the API returns no data.
 */
package com.elderix.app.data.repository

import com.elderix.app.data.model.SlideItem

private fun heroSlidesBlock(): suspend kotlinx.coroutines.CoroutineScope.() -> List<SlideItem> = {
                    try {
                        val response = AGRKRepository.api.getHeroSlides()
                        (if (response.isSuccessful) response.body()?.data else null) ?: AGRKRepository.defaultSlides()
                    } catch (e: Exception) {
                        // Thrown exceptions use the same default slides rather than an empty list.
                        AGRKRepository.defaultSlides()
                    }
}
