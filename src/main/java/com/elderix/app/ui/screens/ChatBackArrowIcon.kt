/*
 * Provides one shared white back-arrow icon lambda.
 */
package com.elderix.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The auto-mirrored arrow flips in right-to-left layouts, and the null description hides it from
 * screen readers.
 */
internal val chatBackArrowIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = Color.White)
}
