package com.elderix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * The data of a successful officer login; the keys are SessionManager's own.
 */
data class OfficerLoginResponse(
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("officer_id") val officerId: String = "",
    @SerializedName("username") val username: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("email") val email: String = "",
    @SerializedName("phone") val phone: String = "",
    @SerializedName("designation") val designation: String = "",
    @SerializedName("state") val state: String = "",
    @SerializedName("district") val district: String = "",
    @SerializedName("avatar_url") val avatarUrl: String = "",
    @SerializedName("roles") val roles: List<String> = emptyList(),
    @SerializedName("login_time") val loginTime: String = "",
    @SerializedName("webview_url") val webviewUrl: String = ""
)
