/*
 * Plain event record; every field has a default, so a bare Event() has status "upcoming".
 */
package com.elderix.app.data.model

data class Event(
    val id: Int = 0,
    val title: String = "",
    val date: String = "",
    val time: String = "",
    val location: String = "",
    val district: String = "",
    val state: String = "",
    val description: String = "",
    val beneficiaries: Int = 0,
    val status: String = "upcoming"
)
