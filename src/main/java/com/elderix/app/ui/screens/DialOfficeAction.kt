package com.elderix.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri

// Opens the dialer with the office's mobile number
fun DialOfficeAction(
    context: Context,
    office: OfficeItem,
): () -> Unit = {
    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${office.mobile}")))
}
