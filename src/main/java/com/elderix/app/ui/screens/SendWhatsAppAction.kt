/*
 * Holds receipt, donor and contact details plus a message state as a no-argument callback; each
 * invocation passes all nine values, in constructor order, to sendWhatsApp.
 */
package com.elderix.app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState

internal class SendWhatsAppAction(
    val receiptNo: String, val name: String, val amount: String,
    val purpose: String, val date: String, val receiptUrl: String,
    val mobile: String, val context: Context,
    val waMessage: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        sendWhatsApp(receiptNo, name, amount, purpose, date, receiptUrl, mobile, context, waMessage)
    }
}
