package com.elderix.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class OfficeCardListItem(private val items: List<OfficeItem>, private val isHindi: MutableState<Boolean>, private val context: Context) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // Card colors cycle through officeCardColors, and serialNo starts at one, so index 0 shows
        // 1. For WhatsApp, only digits are kept and 91 is prefixed to a ten-digit number, so
        // "98765 43210" becomes 919876543210.
        OfficeCard(
    item = item,
    cardColors = officeCardColors[index % officeCardColors.size],
    serialNo = index + 1,
    isHindi = isHindi.value,
    onCallClick = DialOfficeAction(context, item),
    onEmailClick = EmailOfficeAction(item, context),
    onWhatsAppClick = {
        val clean = item.mobile.replace(Regex("[^0-9]"), "")
        val number = if (clean.length == 10) "91$clean" else clean
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$number"))
        context.startActivity(intent)
    }
)
    }
}
