package com.elderix.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elderix.app.data.model.SocialResponse

class MoreScreenFacebookClick(private val links: SocialResponse, private val context: Context) : () -> Unit {
    override fun invoke() {
                            // A "#", empty or missing value is skipped so the tap does nothing;
                            // anything else is parsed unchanged and sent to ACTION_VIEW.
                            if (!links.facebook.isNullOrBlank() && links.facebook != "#")
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(links.facebook)))
                        }
}
