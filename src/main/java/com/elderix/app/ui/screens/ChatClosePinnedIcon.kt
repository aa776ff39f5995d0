/*
 * Holds one shared composable lambda that draws a small gray close icon.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * At 14dp it is 2dp smaller than the 16dp cancel-edit and cancel-reply icons, and its null
 * description leaves it unannounced.
 */
internal val chatClosePinnedIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Close, contentDescription = null, modifier = Modifier.size(14.dp), tint = Color.Gray)
}
