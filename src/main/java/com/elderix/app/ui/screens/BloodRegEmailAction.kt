/*
 * Starts an email compose screen for a fixed mailto address. ACTION_SENDTO offers only apps that
 * handle mailto links.
 */
package com.elderix.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri

class BloodRegEmailAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@ngo.example")))
    }
}
