package com.elderix.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState

/**
 * Click action for the "Call Now" button. Strips all characters except digits and `+`
 * from the configured helpline number, then opens the device's dialer.
 */
internal class CallNowAction(
    private val context: Context,
    private val helplineNo: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Same filtering as DialHelplineAction: "(555) 010-0000" becomes "5550100000" before it
        // goes into the tel: URI.
        val raw = helplineNo.value.replace(Regex("[^0-9+]"), "")
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$raw")))
    }
}
