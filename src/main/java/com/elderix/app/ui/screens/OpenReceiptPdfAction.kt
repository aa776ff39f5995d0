/*
 * No-argument callback that, when invoked, forwards its stored receipt URL and context to
 * openReceiptPdf.
 */
package com.elderix.app.ui.screens

import android.content.Context

internal class OpenReceiptPdfAction(val receiptUrl: String, val context: Context) : () -> Unit {
    override fun invoke() {
        openReceiptPdf(receiptUrl, context)
    }
}
