/*
 * Holds one member record as plain strings; every field defaults to an empty string, so an
 * instance can be built with no arguments.
 */
package com.elderix.app.ui.screens

data class FoundMember(
    val name: String = "",
    val officialId: String = "",
    val phone: String = "",
    val fatherName: String = "",
    val bloodGroup: String = "",
    val address: String = "",
    val state: String = "",
    val district: String = "",
    val email: String = "",
    val photoUrl: String = "",
    val joinedDate: String = ""
)
