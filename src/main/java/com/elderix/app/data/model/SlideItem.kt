/*
 * Describes one slide as an image string plus titleHi and titleEn, mapped from JSON by Gson.
 */
package com.elderix.app.data.model

import com.google.gson.annotations.SerializedName

data class SlideItem(
    @SerializedName("image") val image: String,
    @SerializedName("title_hi") val titleHi: String,
    @SerializedName("title_en") val titleEn: String
)
