/*
 * Holds one office record; every field has a default, so it builds with no arguments, and
 * coordinates stay as strings.
 */
package com.elderix.app.ui.screens

data class OfficeItem(
    val id: Int = 0,
    val title: String = "",
    val address: String = "",
    val state: String = "",
    val district: String = "",
    val incharge: String = "",
    val mobile: String = "",
    val email: String = "",
    val lat: String = "",
    val lng: String = ""
)
