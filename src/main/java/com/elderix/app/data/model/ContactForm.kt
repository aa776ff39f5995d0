/*
 * Holds contact-form input; every field defaults to empty, so ContactForm() gives a blank form.
 */
package com.elderix.app.data.model

data class ContactForm(
    val name: String = "",
    val aadhar: String = "",
    val mobile: String = "",
    val email: String = "",
    val address: String = "",
    val message: String = ""
)
