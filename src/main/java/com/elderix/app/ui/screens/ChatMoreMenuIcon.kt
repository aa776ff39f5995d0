/*
 * Provides one shared white vertical three-dot menu icon lambda.
 */
package com.elderix.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * With no content description, screen readers do not announce the icon itself.
 */
internal val chatMoreMenuIcon: @Composable () -> Unit = {
    Icon(Icons.Default.MoreVert, contentDescription = null, tint = Color.White)
}
