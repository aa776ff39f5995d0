/*
 * Keeps fixed composable lambdas for the committee screen: a white back arrow, a 16 dp gap for a
 * lazy list item, and a WhatsApp button label. Each val is built once per object and reused by
 * every caller.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object CommitteeScreenSingletons {
  internal val backArrowIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.ArrowBack, null, tint = Color.White)
  }

  /**
   * This is a spacer only, so it adds 16 dp of height wherever a lazy list places it as an item.
   */
  internal val bottomGap: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
  }

  /**
   * Emits two Text calls in the row: an escaped-character prefix, then the white label, both at 13
   * sp.
   */
  internal val whatsAppButtonLabel: @Composable RowScope.() -> Unit = {
    Text("\ud83d\udcac ", fontSize = 13.sp)
    Text("WhatsApp", color = Color.White, fontSize = 13.sp)
  }
}
