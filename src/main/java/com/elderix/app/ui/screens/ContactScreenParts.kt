/*
 * Holds two fixed composable lambdas for the contact screen, a white back icon and a WhatsApp
 * button label. Each is built once and shared by every caller.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal object ContactScreenParts {
  internal val backIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.ArrowBack, null, tint = Color.White)
  }

  /**
   * Unlike the committee screen's label, the prefix here is 14 sp and the label text is bold.
   */
  internal val whatsAppButtonLabel: @Composable RowScope.() -> Unit = {
    Text("\ud83d\udcac ", fontSize = 14.sp)
    Text("WhatsApp", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold)
  }
}
