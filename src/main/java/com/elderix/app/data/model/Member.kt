/*
 * Holds a member's profile and contact details. All eleven fields default to zero or an empty
 * string, so Member() builds a blank record.
 */
package com.elderix.app.data.model

data class Member(
    val id: Int = 0,
    val name: String = "",
    val fatherName: String = "",
    val mobile: String = "",
    val email: String = "",
    val bloodGroup: String = "",
    val state: String = "",
    val district: String = "",
    val address: String = "",
    val designation: String = "",
    val photo: String = ""
)
