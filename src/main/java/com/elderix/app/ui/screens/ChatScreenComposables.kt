/*
 * Supplies one fixed RowScope lambda for a retry button's content. It is built once, so every use
 * shares the same instance.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal object ChatScreenComposables {
  /**
   * The Icon arguments are positional: no description, an 18 dp size and a white tint. An 8 dp
   * spacer separates the icon from the bold white label.
   */
  internal val tryAgainButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Filled.Refresh, null, Modifier.size(18.dp), Color.White)
    Spacer(Modifier.width(8.dp))
    Text("Try Again", color = Color.White, fontWeight = FontWeight.Bold)
  }
}
