/*
 * Opens the phone dialer with a fixed number filled in. ACTION_DIAL only shows the number and does
 * not place the call.
 */
package com.elderix.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri

class BloodRegDialAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:+910000000000")))
    }
}
