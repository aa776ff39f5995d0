/*
 * Renders a centred information card inside a lazy list item: a saffron gradient box holding an
 * emblem, the trust's name, a bilingual slogan, a divider and a set of label/value rows, followed
 * by extra bottom spacing. Labels with Hindi forms are chosen from isHindi during composition, so
 * toggling that state recomposes the card, while the values in the rows are fixed strings that
 * stay the same in both languages.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class MoreScreenTrustInfoItem(private val isHindi: MutableState<Boolean>) {
    @Composable
    operator fun LazyItemScope.invoke() {
                    // Modifier order matters here: clipping before background keeps the gradient
                    // inside the 20 dp rounded corners, and padding after background insets the
                    // content by 22 dp while the gradient still fills the whole box.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(20.dp))
                            .background(Brush.linearGradient(listOf(MSSaffronDark, MSSaffronMid, MSSaffronLight)))
                            .padding(22.dp),
                        Alignment.Center
                    ) {
                        // Children stack from the top and are centred horizontally, and
                        // fillMaxWidth lets that centring span the full card width.
                        Column(Modifier.fillMaxWidth(), Arrangement.Top, Alignment.CenterHorizontally) {
                            Text("🏛️", fontSize = 32.sp)
                            Spacer(Modifier.height(8.dp))
                            Text("Sample Community Trust", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.ExtraBold, textAlign = TextAlign.Center)
                            Text(
                                if (isHindi.value) "आओ गौरव रक्षा करें" else "Let Us Protect Our Pride",
                                color = Color.White.copy(.9f), fontSize = 12.sp, textAlign = TextAlign.Center
                            )
                            Spacer(Modifier.height(12.dp))
                            HorizontalDivider(thickness = 1.dp, color = Color.White.copy(.35f))
                            Spacer(Modifier.height(12.dp))
                            // Only the version and registration-date labels are translated, while
                            // the CIN and DARPAN ID labels stay in English in both languages.
                            MSAppInfoRow(if (isHindi.value) "संस्करण" else "Version", "1.0.0")
                            MSAppInfoRow("CIN", "U85500HR2025NPL138832")
                            MSAppInfoRow("DARPAN ID", "HR/2026/0946601")
                            MSAppInfoRow(if (isHindi.value) "पंजीकरण दिनांक" else "Reg. Date", "05-12-2025")
                        }
                    }
                    // This spacer is a sibling of the card rather than part of it, so it adds 80
                    // dp of empty space below the card within the same list item.
                    Spacer(Modifier.height(80.dp))
                }
}
