/*
 * Generates an ID card PDF and hands it, with the card, to the WhatsApp send step.
 */
package com.elderix.app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState

internal suspend fun sendPdf(context: Context, card: IDCardData, isSending: MutableState<Boolean>, saveStatus: MutableState<String>) {
    isSending.value = true
    saveStatus.value = ""
    val pdf = generateIDCardPDF(context, card)
    // The flag drops before sending, so it only covers generation.
    isSending.value = false
    // Success sets no status message.
    if (pdf != null) sendWhatsAppWithPDF(context, card, pdf)
    else saveStatus.value = "ERR PDF nahi bana."
}
