/*
 * Holds an icon, Hindi and English labels, a color and route.
 */
package com.elderix.app.ui.screens

import androidx.compose.ui.graphics.Color

data class QuickItem(
    val icon: String, val labelHi: String, val labelEn: String,
    val color: Color, val route: String
)
