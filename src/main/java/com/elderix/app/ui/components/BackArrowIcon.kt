/*
 * Wraps a white "Back" arrow icon in a composable lambda, so callers can pass it directly to any
 * slot that takes composable content.
 */
package com.elderix.app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val backArrowIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.ArrowBack,
        contentDescription = "Back",
        tint = Color.White
    )
}
