/*
 * Holds every value printed on a member ID card, and is passed to the PDF save and send functions.
 */
package com.elderix.app.ui.screens

import android.graphics.Bitmap

/**
 * Name, identity, blood group and contact fields must be given. The rest default to empty strings,
 * zero, null or fixed office details.
 */
data class IDCardData(
    val name: String,
    val fatherName: String,
    val memberId: String,
    val postId: Int = 0,
    val bloodGroup: String,
    val phone: String,
    val email: String,
    val address: String,
    val tehsil: String = "",
    val district: String = "",
    val state: String = "",
    val designation: String = "General Member",
    val officeTitle: String = "NATIONAL HEAD OFFICE",
    val officeAddr: String = "100 Example Road, Sample City 000000",
    val officePhone: String = "5550100000",
    val officeEmail: String = "contact@office.example",
    val photoBitmap: Bitmap? = null,
    val pincode: String = "",
    val photoUrl: String = "",
    val qrUrl: String = "",
    val letLink: String = ""
)
