package com.elderix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * API Response Wrapper
 */
data class ApiResponse<T>(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: T
)
