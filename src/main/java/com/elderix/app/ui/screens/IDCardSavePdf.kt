/*
 * Generates an ID card PDF, reports the result through a status string and opens the file when it
 * succeeds.
 */
package com.elderix.app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState

internal suspend fun savePdf(context: Context, card: IDCardData, isSaving: MutableState<Boolean>, saveStatus: MutableState<String>) {
    isSaving.value = true
    // Clears the previous message so a stale result never shows during a new attempt.
    saveStatus.value = ""
    val pdf = generateIDCardPDF(context, card)
    // Resets the flag before checking the result, so failure also ends the saving state.
    isSaving.value = false
    if (pdf != null) {
        saveStatus.value = "OK PDF saved: ${pdf.name}"
        openPDF(context, pdf)
    } else {
        saveStatus.value = "ERR PDF nahi bana. Try again."
    }
}
