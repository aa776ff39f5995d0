/*
 * Plain donor record; every field has a default, so BloodDonor() builds an empty donor.
 */
package com.elderix.app.data.model

data class BloodDonor(
    val id: Int = 0,
    val name: String = "",
    val bloodGroup: String = "",
    val mobile: String = "",
    val district: String = "",
    val state: String = ""
)
