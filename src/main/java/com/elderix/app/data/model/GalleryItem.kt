/*
 * Carries one gallery entry that Gson maps from the keys named in SerializedName. Only id and url
 * have no defaults, so Kotlin callers must always pass them.
 */
package com.elderix.app.data.model

import com.google.gson.annotations.SerializedName

data class GalleryItem(
    @SerializedName("id")      val id: Int,
    @SerializedName("url")     val url: String,
    @SerializedName("thumb")   val thumb: String = "",
    @SerializedName("caption") val caption: String = "",
    @SerializedName("date")    val date: String = ""
)
