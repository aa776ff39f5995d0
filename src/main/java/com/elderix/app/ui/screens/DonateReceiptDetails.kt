/*
 * Lays out a donation receipt as a padded vertical list with 6 dp gaps: a centred bold heading, a
 * divider, then labelled rows for the caller's receipt number, donor, amount, purpose and date,
 * followed by fixed organisation and status rows.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ColumnScope.DonateReceiptDetails(receiptNo: String, name: String, amount: String, purpose: String, date: String) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text("\uD83E\uDDFE Donation Receipt", modifier = Modifier.fillMaxWidth(), color = Color(0xFF4A148C), fontSize = 13.sp, fontWeight = FontWeight.ExtraBold, textAlign = TextAlign.Center)

        HorizontalDivider(color = Color(0xFFCE93D8))
        ReceiptRow("Receipt No.", receiptNo)
        ReceiptRow("Donor", name)
        // The amount is used exactly as passed, after a fixed currency symbol, so "500" shows as
        // that symbol followed by 500 with no formatting or checks.
        ReceiptRow("Amount", "\u20B9$amount")
        ReceiptRow("Purpose", purpose)
        ReceiptRow("Date", date)
        // The organisation name and status are constants, not parameters, so every receipt shows
        // them unchanged.
        ReceiptRow("NGO", "Example Trust")
        ReceiptRow("Status", "\u2705 Received")

    }
}
