package com.elderix.app.ui.screens

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState

/**
 * Click action for the office-email [CTInfoRow] tile -- opens the device's email composer
 * addressed to [officeEmail].
 */
internal class EmailOfficeAction(
    private val context: Context,
    private val officeEmail: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // SENDTO with a mailto: URI targets email apps. The address is read at tap time. Without an
        // email app the tap does nothing.
        try { context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${officeEmail.value}"))) }
        catch (_: ActivityNotFoundException) {}
    }
}

// Opens a mail app addressed to the office, only when it has an e-mail address
fun EmailOfficeAction(
    office: OfficeItem,
    context: Context,
): () -> Unit = {
    if (office.email.isNotEmpty()) {
        // ACTION_SENDTO with a mailto URI offers only apps that handle e-mail, if there is one.
        try { context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${office.email}"))) }
        catch (_: ActivityNotFoundException) {}
    }
}
