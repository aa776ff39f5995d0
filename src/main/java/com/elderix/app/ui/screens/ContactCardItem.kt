/*
 * Builds a Compose card that lists office contact details and two action buttons, reading every
 * value from the MutableState holders given at construction. Each recomposition reads
 * isHindi.value to pick Hindi or English labels. It also reads the address, helpline and email
 * values as the rows are drawn, so a change to any of these states redraws the card. The Helpline
 * and Email rows and both buttons receive the context and the state holders themselves, not
 * strings taken from them.
 */
package com.elderix.app.ui.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Contact-information card: office address, helpline, email and
 * working hours, followed by Call and WhatsApp quick-action buttons.
 * Every value is injected by [ContactScreen].
 */
internal class ContactCardItem(
    private val context: Context,
    private val isHindi: MutableState<Boolean>,
    private val officeAddress: MutableState<String>,
    private val officeEmail: MutableState<String>,
    private val helplineNo: MutableState<String>,
    private val whatsappLink: MutableState<String>
) {
    /**
     * The LazyItemScope receiver means Content can only be called from inside a lazy list item
     * block.
     */
    @Composable fun LazyItemScope.Content() {
        Card(modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)) {

            // This outer Column has no padding, so the gradient stripe spans the full card width
            // while only the inner Column is inset.
            Column {
                // Rainbow top stripe
                Box(modifier = Modifier.fillMaxWidth().height(6.dp)
                    .background(Brush.horizontalGradient(listOf(CTAddrColor, CTPhoneColor, CTEmailColor, CTTimeColor))))

                // spacedBy puts 10dp between every child, dividers and the Spacer included. For
                // example, the last row and the buttons end up 10 + 4 + 10 = 24dp apart.
                Column(modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)) {

                    // Unlike the Helpline and Email rows, the Address row passes no flag or action
                    // argument.
                    CTInfoRow("📍", if (isHindi.value) "पता" else "Address",
                        officeAddress.value, CTAddrColor, Color(0xFFF3E5F5))

                    HorizontalDivider(thickness = 1.dp, color = Color(0xFFEEEEEE))

                    // Only this row and the Email row pass true plus an action object; the action
                    // gets the helplineNo holder itself, not its current value.
                    CTInfoRow("📞", if (isHindi.value) "हेल्पलाइन" else "Helpline",
                        helplineNo.value, CTPhoneColor, Color(0xFFE8F5E9),
                        true,
                        DialHelplineAction(context, helplineNo))

                    HorizontalDivider(thickness = 1.dp, color = Color(0xFFEEEEEE))

                    // The title is "Email" in both languages, so this is the only row title that
                    // ignores isHindi.
                    CTInfoRow("✉️", "Email",
                        officeEmail.value, CTEmailColor, Color(0xFFFFF3E0),
                        true,
                        EmailOfficeAction(context, officeEmail))

                    HorizontalDivider(thickness = 1.dp, color = Color(0xFFEEEEEE))

                    // The working-hours text is fixed per language and comes from no state holder.
                    CTInfoRow("🕐", if (isHindi.value) "कार्यसमय" else "Working Hours",
                        if (isHindi.value) "24 घंटे • 7 दिन उपलब्ध" else "24 Hours • 7 Days Available",
                        CTTimeColor, Color(0xFFFFEBEE))

                    Spacer(Modifier.height(4.dp))
                    // Quick-action buttons side by side: helpline dialer + WhatsApp.
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.Top) {
                        // Button's onClick expects a () -> Unit, so CallNowAction(context,
                        // helplineNo) must be usable as one. weight(1f) on both buttons splits the
                        // Row width equally after the 10dp gap.
                        Button(onClick = CallNowAction(context, helplineNo),
                            modifier = Modifier.weight(1f).height(46.dp),
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = CTPhoneColor)) {
                            // with makes the CallNowLabel object the receiver, and invoke() is
                            // called on it inside the Button's content.
                            with(CallNowLabel(isHindi)) { invoke() }
                        }
                        Button(onClick = WhatsappAction(context, whatsappLink),
                            modifier = Modifier.weight(1f).height(46.dp),
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF25D366))) {
                            // The Button's RowScope receiver is passed explicitly to the
                            // ContactScreenParts helper.
                            ContactScreenParts.whatsAppButtonLabel(this)
                        }
                    }

                }
            }
        }
    }

}
