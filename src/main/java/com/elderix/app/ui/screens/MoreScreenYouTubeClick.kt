package com.elderix.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elderix.app.data.model.SocialResponse

class MoreScreenYouTubeClick(
    private val links: SocialResponse,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // The string "#" (or an empty or missing value) marks a link that is not set, so the tap
        // is ignored rather than opening an Intent with no usable target.
        if (!links.youtube.isNullOrBlank() && links.youtube != "#")
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(links.youtube)))
    }
}
