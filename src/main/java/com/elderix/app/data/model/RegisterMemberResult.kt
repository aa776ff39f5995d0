/*
 * Holds the details returned for a registered member. Each SerializedName pairs a snake_case JSON
 * key with a camelCase property for Gson.
 */
package com.elderix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor. A key absent from the
 * JSON keeps its default: empty text, zero for postId, or active for status.
 */
data class RegisterMemberResult(
    @SerializedName("member_id") val memberId: String = "",
    @SerializedName("post_id") val postId: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("phone") val phone: String = "",
    @SerializedName("state") val state: String = "",
    @SerializedName("district") val district: String = "",
    @SerializedName("tehsil") val tehsil: String = "",
    @SerializedName("address") val address: String = "",
    @SerializedName("photo_url") val photoUrl: String = "",
    @SerializedName("qr_url") val qrUrl: String = "",
    @SerializedName("office_title") val officeTitle: String = "",
    @SerializedName("office_addr") val officeAddr: String = "",
    @SerializedName("office_phone") val officePhone: String = "",
    @SerializedName("office_email") val officeEmail: String = "",
    @SerializedName("let_link") val letLink: String = "",
    @SerializedName("status") val status: String = "active"
)
