/*
 * Callback that opens the phone dialer with a stored number already filled in.
 */
package com.elderix.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri

internal class DialDonorPhone(
    private val context: Context,
    private val phone: String
) : () -> Unit {
    override fun invoke() {
        // ACTION_DIAL only fills in the number; the user still places the call.
        val intent = Intent(
            Intent.ACTION_DIAL,
            Uri.parse("tel:$phone")
        )

        context.startActivity(intent)
    }
}
