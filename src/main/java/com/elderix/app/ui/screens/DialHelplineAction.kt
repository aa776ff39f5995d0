package com.elderix.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState

/**
 * Click action for the helpline [CTInfoRow] tile. Strips all characters except
 * digits and `+` from the configured number, then opens the device's dialer with it.
 */
internal class DialHelplineAction(
    private val context: Context,
    private val helplineNo: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Keeps only digits and '+'. For example, "+1 (555) 010-0000" becomes "+15550100000".
        val raw = helplineNo.value.replace(Regex("[^0-9+]"), "")
        // ACTION_DIAL only pre-fills the dialer, and the user places the call.
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$raw")))
    }
}
