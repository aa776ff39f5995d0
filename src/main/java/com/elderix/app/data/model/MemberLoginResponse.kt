package com.elderix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * The data of a successful member login; the keys are MemberSessionManager's own.
 */
data class MemberLoginResponse(
    @SerializedName("post_id") val postId: Int = 0,
    @SerializedName("member_id") val memberId: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("father_name") val fatherName: String = "",
    @SerializedName("phone") val phone: String = "",
    @SerializedName("email") val email: String = "",
    @SerializedName("blood_group") val bloodGroup: String = "",
    @SerializedName("address") val address: String = "",
    @SerializedName("state") val state: String = "",
    @SerializedName("district") val district: String = "",
    @SerializedName("serial_no") val serialNo: String = "",
    @SerializedName("photo_url") val photoUrl: String = "",
    @SerializedName("chat_blocked") val chatBlocked: Boolean = false,
    @SerializedName("login_time") val loginTime: String = ""
)
