/*
 * Holds one gallery picture with its caption and event title, with every field defaulted.
 */
package com.elderix.app.data.model

data class GalleryImage(
    val id: Int = 0,
    val url: String = "",
    val caption: String = "",
    val eventTitle: String = ""
)
