/*
 * Holds one back-arrow icon lambda for the events screen, drawn white with no content description
 * and kept as a single reusable instance.
 */
package com.elderix.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object EventsScreenSingletons {
  internal val backArrowIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null, tint = Color.White)
  }
}
