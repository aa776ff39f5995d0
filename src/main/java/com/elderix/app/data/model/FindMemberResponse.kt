package com.elderix.app.data.model

import com.google.gson.annotations.SerializedName

// ── Find Member ──────────────────────────────────────────

data class FindMemberResponse(
    @SerializedName("found") val found: Boolean = false,
    @SerializedName("search_type") val searchType: String = "",
    @SerializedName("count") val count: Int = 0,
    @SerializedName("members") val members: List<MemberResponse> = emptyList(),
    @SerializedName("member") val member: MemberResponse? = null
)
