package com.elderix.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elderix.app.data.model.SocialResponse

class MoreScreenXClick(
    private val links: SocialResponse,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // The X card opens links.twitter. A value of "#", empty or missing counts as not set, so
        // the tap does nothing.
        if (!links.twitter.isNullOrBlank() && links.twitter != "#")
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(links.twitter)))
    }
}
