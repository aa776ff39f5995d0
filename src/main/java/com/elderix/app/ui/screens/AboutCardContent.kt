/*
 * Builds a credentials card that can show either Hindi or English text. At the top is a thin strip
 * with a five-colour gradient. Below it, a padded column lists labelled rows with light dividers
 * between them and ends with a tinted note. Each label and value is chosen from isHindiState.value
 * when the card composes, so changing that state redraws the card in the other language. Row
 * layout and accent colours come from ABOfficialRow and abOfficialColors, which are defined
 * outside this function.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Official credentials card content
@Composable
fun ColumnScope.aboutCardContent(isHindiState: MutableState<Boolean>) {
    // The outer Column has no spacing, so the 5dp strip sits flush against the padded content
    // below it.
    Column {
        // Gradient top bar
        Box(modifier = Modifier.fillMaxWidth().height(5.dp).background(
            Brush.horizontalGradient(listOf(ABSaffronDark,Color(0xFF6A1B9A),Color(0xFF2E7D32),Color(0xFFC62828),ABGold))
        ))
        // spacedBy puts 10dp between every child, including the dividers, so each divider has 10dp
        // of space on both sides.
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Each row receives an emoji, a label, a value and an accent colour taken from
            // abOfficialColors by position.
            ABOfficialRow("🏛️", if(isHindiState.value)"पंजीकरण" else "Registration",
                if(isHindiState.value)"भारत सरकार के अंतर्गत पंजीकृत सामाजिक कल्याण संस्था" else "Registered Social Welfare Trust under Indian Govt.",
                abOfficialColors[0])
            HorizontalDivider(color=Color(0xFFF0F0F0))
            // The label stays the same in both languages, and only the value text changes.
            ABOfficialRow("💎","Niti Aayog",
                if(isHindiState.value)"NGO दर्पण पोर्टल पर सत्यापित — DARPAN ID: HR/2026/0946601" else "Verified with NGO Darpan Portal — DARPAN ID: HR/2026/0946601",
                abOfficialColors[1])
            HorizontalDivider(color=Color(0xFFF0F0F0))
            ABOfficialRow("📜", if(isHindiState.value)"टैक्स स्थिति" else "Tax Status",
                if(isHindiState.value)"12A और 80G प्रमाणीकरण — आवेदन/प्रक्रिया में" else "12A & 80G Certification (Applied/Under Process)",
                abOfficialColors[2])
            HorizontalDivider(color=Color(0xFFF0F0F0))
            // Here only the labels change with the language, and the values stay fixed. Indices 0
            // to 5 are read, so abOfficialColors must hold at least six entries or composition
            // throws.
            ABOfficialRow("📋","CIN","U85500HR2025NPL138832",abOfficialColors[3])
            HorizontalDivider(color=Color(0xFFF0F0F0))
            ABOfficialRow("📅", if(isHindiState.value)"पंजीकरण दिनांक" else "Reg. Date","05 December 2025",abOfficialColors[4])
            HorizontalDivider(color=Color(0xFFF0F0F0))
            ABOfficialRow("📍", if(isHindiState.value)"मुख्यालय" else "H.Q. Address","221, Sample Road, Example Town - 000000",abOfficialColors[5])
            HorizontalDivider(color=Color(0xFFF0F0F0))
            // clip comes before background so the fill follows the 12dp rounded corners, and
            // padding comes after it so the text sits inside the tinted area.
            Box(modifier=Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(Color(0xFFFFF8E1)).padding(12.dp)) {
                Row(verticalAlignment=Alignment.CenterVertically) {
                    Text("✅",fontSize=20.sp)
                    Spacer(Modifier.width(10.dp))
                    // An 18sp line height on 12sp text leaves room between lines when this long
                    // sentence wraps.
                    Text(text=if(isHindiState.value) "हम सभी सामाजिक ऑडिट और सार्वजनिक कल्याण रिकॉर्ड में 100% पारदर्शिता बनाए रखते हैं।" else "We maintain 100% transparency in all our social audits and public welfare records.",
                        color=Color(0xFF5D4037), fontSize=12.sp, lineHeight=18.sp)
                }
            }
        }
    }
}
