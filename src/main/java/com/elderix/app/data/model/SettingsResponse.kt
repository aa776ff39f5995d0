/*
 * Carries bank and UPI payment details. Gson maps snake_case JSON keys into these camelCase string
 * properties.
 */
package com.elderix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Kotlin callers must supply all seven values.
 */
data class SettingsResponse(
    @SerializedName("bank_name") val bankName: String,
    @SerializedName("account_name") val accountName: String,
    @SerializedName("account_no") val accountNo: String,
    @SerializedName("ifsc") val ifsc: String,
    @SerializedName("branch") val branch: String,
    @SerializedName("upi_id") val upiId: String,
    @SerializedName("qr_url") val qrUrl: String
)
