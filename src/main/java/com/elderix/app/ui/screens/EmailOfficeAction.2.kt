package com.elderix.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri

// Opens a mail app addressed to the office, only when it has an e-mail address
fun EmailOfficeAction(
    office: OfficeItem,
    context: Context,
): () -> Unit = {
    if (office.email.isNotEmpty()) {
        // ACTION_SENDTO with a mailto URI offers only apps that handle e-mail.
        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${office.email}")))
    }
}
