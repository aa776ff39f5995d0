package com.elderix.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState

/**
 * Click action for the WhatsApp button. Opens [whatsappLink] with a view intent.
 */
internal class WhatsappAction(
    private val context: Context,
    private val whatsappLink: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // ACTION_VIEW lets the system choose the handler, and the link is read at tap time.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(whatsappLink.value)))
    }
}
