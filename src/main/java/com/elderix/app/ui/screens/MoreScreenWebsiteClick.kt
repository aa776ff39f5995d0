/*
 * Opens a fixed website address with ACTION_VIEW on each tap, without reading any SocialResponse
 * value.
 */
package com.elderix.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri

class MoreScreenWebsiteClick(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://sampleorg.example"))
        )
    }
}
