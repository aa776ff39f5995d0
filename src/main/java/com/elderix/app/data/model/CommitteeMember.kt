/*
 * Plain committee-member record; every field has a default, so CommitteeMember() builds an empty
 * member.
 */
package com.elderix.app.data.model

data class CommitteeMember(
    val id: Int = 0,
    val name: String = "",
    val post: String = "",
    val state: String = "",
    val district: String = "",
    val mobile: String = "",
    val photo: String = "",
    val email: String = ""
)
