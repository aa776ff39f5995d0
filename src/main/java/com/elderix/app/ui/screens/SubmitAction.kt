/*
 * Sends the complaint form. It builds a plain-text message from the field states, opens the
 * whatsappLink URL with that text as the text query parameter, then marks the form as submitted.
 * When isFormValid is false nothing happens, and submitted keeps its old value.
 */
package com.elderix.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState

internal class SubmitAction(
    private val isFormValid: Boolean,
    private val context: Context,
    private val name: MutableState<String>,
    private val aadhar: MutableState<String>,
    private val mobile: MutableState<String>,
    private val email: MutableState<String>,
    private val address: MutableState<String>,
    private val message: MutableState<String>,
    private val whatsappLink: MutableState<String>,
    private val submitted: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (isFormValid) {
            val msg = buildString {
                append("*AGRK Complaint/Suggestion*\n\n")
                append("👤 Name: ${name.value}\n")
                append("🪪 Aadhar: ${aadhar.value}\n")
                append("📱 Mobile: ${mobile.value}\n")
                // Email is optional: a blank or whitespace-only email leaves out the whole Email
                // line.
                if (email.value.isNotBlank()) append("✉️ Email: ${email.value}\n")
                append("📍 Address: ${address.value}\n\n")
                append("💬 Message:\n${message.value}")
            }
            // Opens the WhatsApp link with the composed message prefilled
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "${whatsappLink.value}?text=${Uri.encode(msg)}"
                    )
                )
            )
            // submitted is set only after startActivity returns. If startActivity throws, the flag
            // is not set.
            submitted.value = true
        }
    }
}
