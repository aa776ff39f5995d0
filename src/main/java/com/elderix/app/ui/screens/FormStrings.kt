/*
 * Groups the form's field labels, picker prompts, section headings and button texts in one
 * immutable value, so a whole set can be passed around or replaced together.
 */
package com.elderix.app.ui.screens

data class FormStrings(
    val fullName: String, val fatherName: String, val mobile: String,
    val email: String, val bloodGroup: String, val state: String,
    val district: String, val address: String, val camera: String,
    val gallery: String, val submitBtn: String, val selectBG: String,
    val selectState: String, val selectDistrict: String,
    val formTitle: String, val langBtn: String,
    val photoSection: String, val personalInfo: String, val locationInfo: String
)
