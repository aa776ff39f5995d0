package com.elderix.app.data.model

import com.google.gson.annotations.SerializedName

// Member lookup result
data class MemberResponse(
    @SerializedName("post_id")    val postId: Int     = 0,
    @SerializedName("name")       val name: String     = "",
    @SerializedName("official_id") val officialId: String = "",
    @SerializedName("phone")      val phone: String    = "",
    @SerializedName("father_name") val fatherName: String = "",
    @SerializedName("blood_group") val bloodGroup: String = "",
    @SerializedName("address")    val address: String  = "",
    @SerializedName("state")      val state: String    = "",
    @SerializedName("district")   val district: String = "",
    @SerializedName("email")      val email: String    = "",
    @SerializedName("photo_url")  val photoUrl: String = "",
    @SerializedName("joined_date") val joinedDate: String = ""
)
