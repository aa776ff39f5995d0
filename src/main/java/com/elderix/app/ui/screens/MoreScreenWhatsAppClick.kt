package com.elderix.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elderix.app.data.model.SocialResponse

class MoreScreenWhatsAppClick(
    private val links: SocialResponse,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // A whatsapp value of "#", empty or missing means no link is set. Only any other value is
        // parsed and opened with ACTION_VIEW.
        if (!links.whatsapp.isNullOrBlank() && links.whatsapp != "#")
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(links.whatsapp)))
    }
}
