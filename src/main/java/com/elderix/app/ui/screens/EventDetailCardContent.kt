/*
 * Renders the detail view of one EventItem as a bilingual card shown in a dialog.
 * EventDetailDialog opens a Dialog and places a white rounded Card whose column-scoped content
 * calls EventDetailCardContent. That content scrolls vertically and shows a header image or
 * gradient, a status badge, the title, info rows built with EDRow, an optional description and a
 * Close button. The isEnglish flag switches every fixed label between English and Hindi, while the
 * event's own fields are shown as given. Tapping outside the dialog, pressing back and pressing
 * Close all call the same onDismiss.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import coil.compose.AsyncImage

import com.elderix.app.data.model.EventItem
import com.elderix.app.ui.theme.AGRKGreen
import com.elderix.app.ui.theme.AGRKTextPrimary
import com.elderix.app.ui.theme.AGRKTextSecondary

/**
 * Because it is declared on ColumnScope, it can only be called inside a column-scoped content
 * lambda, such as the Card content in EventDetailDialog.
 */
@Composable
internal fun ColumnScope.EventDetailCardContent(
    event: EventItem,
    isEnglish: Boolean,
    onDismiss: () -> Unit
) {
    // The remembered scroll state lets a long description scroll within the dialog's height and
    // keeps the scroll position across recompositions.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Event image
        if (event.image.isNotEmpty()) {
            // Any non-empty image string is passed to Coil as the model, and only an empty string
            // falls back to the gradient header. Crop fills the fixed 180dp height, and the 20dp
            // top corners match the Card's 20dp shape.
            AsyncImage(
                model = event.image,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp)
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
                contentScale = ContentScale.Crop
            )
        } else {
            // Decorative header gradient
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(saffronDark, saffronMid)
                        )
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text("🎪", fontSize = 40.sp)
            }
        }

        // The padding wraps only the text part, so the header image or gradient still spans the
        // card edge to edge.
        Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Status badge
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(
                        if (event.status == "done")
                            AGRKGreen.copy(0.15f)
                        else saffronMid.copy(0.15f)
                    )
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Only a status of exactly "done" counts as completed. Any other value, including
                // an empty one or "Done", shows as Upcoming in saffron.
                Text(
                    if (event.status == "done")
                        if (isEnglish) "✅ Completed" else "✅ सम्पन्न"
                    else
                        if (isEnglish) "🔔 Upcoming" else "🔔 आगामी",
                    color = if (event.status == "done") AGRKGreen else saffronMid,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            Spacer(Modifier.height(10.dp))

            // Title
            Text(
                event.title,
                color = saffronDark,
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold
            )

            Spacer(Modifier.height(14.dp))

            // Info rows
            EDRow("📅", if (isEnglish) "Date" else "तारीख", event.date)
            // These rows and the date row above always render, so an empty field still shows its
            // label followed by a blank value.
            EDRow("⏰", if (isEnglish) "Time" else "समय", event.time)
            EDRow("📍", if (isEnglish) "Location" else "स्थान", event.location)
            // The row appears only for a positive count. For example, 45 in English reads
            // "Beneficiaries: 45 people", while zero or a negative value hides the row.
            if (event.beneficiaries > 0)
                EDRow("👥",
                    if (isEnglish) "Beneficiaries" else "लाभार्थी",
                    "${event.beneficiaries} ${if (isEnglish) "people" else "लोग"}")

            // Description
            if (event.description.isNotEmpty()) {
                // The divider, the spacers and the Details heading appear only along with a
                // description. Without one, the info rows lead straight to the 16dp spacer and the
                // Close button.
                Spacer(Modifier.height(12.dp))
                HorizontalDivider(color = Color(0xFFF0E0D0))
                Spacer(Modifier.height(12.dp))

                Text(
                    if (isEnglish) "Details" else "विवरण",
                    color = saffronDark,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(6.dp))
                Text(
                    event.description,
                    color = AGRKTextPrimary,
                    fontSize = 13.sp,
                    lineHeight = 20.sp
                )
            }

            // Close reuses onDismiss, so the caller owns the visibility state and must stop
            // composing the dialog when it is called.
            Spacer(Modifier.height(16.dp))

            // Close button
            Button(
                onClick  = onDismiss,
                modifier = Modifier.fillMaxWidth(),
                shape    = RoundedCornerShape(12.dp),
                colors   = ButtonDefaults.buttonColors(containerColor = saffronMid)
            ) {
                Text(
                    if (isEnglish) "Close" else "बंद करें",
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * The event detail card in a dialog; Home and the Events screen show the same one.
 */
@Composable
fun EventDetailDialog(event: EventItem, isEnglish: Boolean, onDismiss: () -> Unit) {
    // The back press and outside taps arrive here as dismiss requests and call the same onDismiss
    // as the Close button.
    Dialog(onDismissRequest = onDismiss) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) { EventDetailCardContent(event, isEnglish, onDismiss) }
    }
}

/** One labelled line of the event detail card. */
@Composable
internal fun EDRow(emoji: String, label: String, value: String) {
    // Top alignment keeps the emoji and label level with the first line when a long value wraps.
    Row(modifier = Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.Top) {
        Text(emoji, fontSize = 14.sp)
        Spacer(Modifier.width(8.dp))
        // The separator is appended here, so the callers pass bare labels. For example, "Date"
        // renders as "Date: ".
        Text("$label: ", color = AGRKTextSecondary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        Text(value, color = AGRKTextPrimary, fontSize = 13.sp)
    }
}
