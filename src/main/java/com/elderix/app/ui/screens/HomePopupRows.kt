/*
 * Draws the rows that the Home popups list, and the content of the impact popup. The row
 * composables hold no state: they draw what they are given and report taps through their
 * callbacks. DonorRow is the exception, since its call button builds its own click action from the
 * context and the donor's phone. ImpactPopupContent sorts the events into fixed categories by
 * keywords in their titles and counts each category. It draws every category as a non-clickable
 * PopupOptionRow above a close button.
 */
package com.elderix.app.ui.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elderix.app.data.model.BloodGroupCount
import com.elderix.app.data.model.DonorItem
import com.elderix.app.data.model.EventItem

/** A popup choice: icon, title, subtitle and count; an arrow marks the clickable ones. */
@Composable
fun PopupOptionRow(
    icon: String,
    title: String,
    subtitle: String,
    count: Int,
    accent: Color,
    clickable: Boolean,
    onClick: () -> Unit,
) {
    // enabled = clickable switches the click off for display-only rows, such as the impact rows,
    // which pass an empty onClick. The trailing arrow follows the same flag.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(accent.copy(alpha = 0.08f))
            .clickable(enabled = clickable, onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(icon, fontSize = 20.sp)
        Spacer(Modifier.width(10.dp))
        // weight(1f) gives the title block all the width left over, pushing the count and arrow to
        // the end of the row.
        Column(Modifier.weight(1f)) {
            Text(title, fontSize = 14.sp, fontWeight = FontWeight.Bold, color = accent)
            Text(subtitle, fontSize = 11.sp, color = Color(0xFF666666))
        }
        Text("$count", fontSize = 16.sp, fontWeight = FontWeight.ExtraBold, color = accent)
        if (clickable) Text("  ›", fontSize = 18.sp, color = accent)
    }
}

/** One state with its count. */
@Composable
fun PopupStateRow(state: String, count: Int, color: Color) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(color.copy(alpha = 0.06f))
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("📍 $state", modifier = Modifier.weight(1f), fontSize = 13.sp)
        Text("$count", fontSize = 14.sp, fontWeight = FontWeight.ExtraBold, color = color)
    }
}

/** One blood group of the chosen state: its donors in all, available and waiting. */
@Composable
fun BloodGroupRow(b: BloodGroupCount, isEnglish: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFFFFEBEE))
            .clickable(onClick = onClick)
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A fixed 42 dp red circle with the group's label centred in it.
        Box(
            modifier = Modifier.size(42.dp).clip(CircleShape).background(Color(0xFFB71C1C)),
            contentAlignment = Alignment.Center
        ) { Text(b.bloodGroup, color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.ExtraBold) }
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            // The total, available and waiting counts are shown as the BloodGroupCount holds them;
            // none of them is computed here.
            Text("${b.total} ${if (isEnglish) "donors" else "दाता"}", fontSize = 14.sp, fontWeight = FontWeight.Bold)
            Text(
                if (isEnglish) "✅ ${b.available} available  ⏳ ${b.wait} waiting"
                else "✅ ${b.available} उपलब्ध  ⏳ ${b.wait} प्रतीक्षा",
                fontSize = 11.sp,
                color = Color(0xFF666666)
            )
        }
        Text("›", fontSize = 18.sp, color = Color(0xFFB71C1C))
    }
}

/** One donor with place, status and last donation; the call button opens the dialer on the donor's phone. */
@Composable
fun DonorRow(d: DonorItem, isEnglish: Boolean, context: Context) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFFFAFAFA))
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            Text(d.name, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            Text("🩸 ${d.bloodGroup}  📍 ${d.district}, ${d.state}", fontSize = 11.sp, color = Color(0xFF666666))
            // Only the exact text available counts as available. Any other status, including empty
            // or differently cased text, shows as waiting in orange.
            Text(
                if (d.status == "available") (if (isEnglish) "✅ Available" else "✅ उपलब्ध")
                else (if (isEnglish) "⏳ Waiting" else "⏳ प्रतीक्षा"),
                fontSize = 11.sp,
                color = if (d.status == "available") Color(0xFF2E7D32) else Color(0xFFE65100)
            )
            // An empty lastDonated drops the line instead of printing a bare label.
            if (d.lastDonated.isNotEmpty()) {
                Text((if (isEnglish) "Last donated: " else "पिछला दान: ") + d.lastDonated, fontSize = 11.sp, color = Color(0xFF888888))
            }
        }
        // The click action is built from the context and the donor's phone on each composition of
        // the row.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(Color(0xFF2E7D32))
                .clickable(onClick = DialDonorPhone(context, d.phone))
                .padding(horizontal = 12.dp, vertical = 6.dp)
        ) {
            Text(if (isEnglish) "📞 Call" else "📞 कॉल", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Impact popup: each event counts under the first category whose keys its title contains (the
 * last category, with no keys, takes the rest), and a category's impact is its events times
 * impactPer.
 */
@Composable
fun ColumnScope.ImpactPopupContent(events: List<EventItem>, isEnglish: Boolean, onDismiss: () -> Unit) {
    // List order decides the match, because a title is tested against the categories from the top.
    // A title containing both tree and blood therefore counts as tree planting. The last category
    // has no keys and takes every event that no earlier category matched.
    val cats = listOf(
        ImpactPopupCat("🌳", if (isEnglish) "Tree Plantation" else "पौधारोपण",
            listOf("पौधा", "पौधारोपण", "plant", "tree"), Color(0xFF2E7D32), if (isEnglish) "trees planted" else "पौधे लगाए", 50),
        ImpactPopupCat("🏥", if (isEnglish) "Medical Camps" else "चिकित्सा शिविर",
            listOf("चिकित्सा", "medical", "निशुल्क", "स्वास्थ्य"), Color(0xFF1565C0), if (isEnglish) "patients served" else "मरीज़ लाभान्वित", 100),
        ImpactPopupCat("👕", if (isEnglish) "Clothes Distribution" else "वस्त्र वितरण",
            listOf("वस्त्र", "कपड़े", "vastr", "गरम"), Color(0xFF6A1B9A), if (isEnglish) "people clothed" else "लोगों को वस्त्र", 40),
        ImpactPopupCat("🩸", if (isEnglish) "Blood Donation" else "रक्तदान",
            listOf("रक्त", "blood"), Color(0xFFC62828), if (isEnglish) "units donated" else "यूनिट रक्तदान", 10),
        ImpactPopupCat("🤝", if (isEnglish) "Other Services" else "अन्य सेवाएँ",
            emptyList(), Color(0xFFE65100), if (isEnglish) "people helped" else "लोग लाभान्वित", 30),
    )
    // first never throws here, because the empty-key category matches any event. Keys match
    // case-insensitively anywhere in the title, so Free MEDICAL camp falls under medical camps.
    // Events are grouped by their category object, and eachCount gives a map from category to
    // number.
    val counts = events.groupingBy { e ->
        cats.first { cat -> cat.keys.isEmpty() || cat.keys.any { e.title.contains(it, ignoreCase = true) } }
    }.eachCount()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Brush.horizontalGradient(listOf(saffronDark, saffronMid)))
            .padding(horizontal = 16.dp, vertical = 14.dp)
    ) {
        Text("🌟 " + if (isEnglish) "Our Impact" else "हमारा प्रभाव", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.ExtraBold)
    }
    Column(
        modifier = Modifier.padding(14.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A category with no events has no map entry and shows 0. The subtitle multiplies the
        // count by impactPer, so 3 medical camps read 300+ patients served and 2 plantings read
        // 100+ trees planted.
        cats.forEach { cat ->
            val n = counts[cat] ?: 0
            PopupOptionRow(
                cat.icon, cat.label,
                subtitle = "${n * cat.impactPer}+ ${cat.impactLabel}",
                count = n, accent = cat.color, clickable = false, onClick = {}
            )
        }
        // CloseButtonLabel's Content is called inside its own receiver through with.
        Button(
            onClick = onDismiss,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = saffronMid)
        ) { with(CloseButtonLabel(isEnglish)) { Content() } }
    }
}
