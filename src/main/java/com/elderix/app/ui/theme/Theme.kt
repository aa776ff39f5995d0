/*
 * Defines the app's fixed color palette and a Material 3 theme wrapper that always applies one
 * light color scheme built from it. The palette values are public, so screens can use them
 * directly alongside the scheme's roles.
 */
package com.elderix.app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val AGRKNavy = Color(0xFF1A2A6C)
val AGRKBlue = Color(0xFF1565C0)
val AGRKLightBlue = Color(0xFF1E88E5)
val AGRKRed = Color(0xFFD32F2F)
val AGRKOrange = Color(0xFFE65100)
val AGRKGreen = Color(0xFF2E7D32)
val AGRKGold = Color(0xFFF9A825)
val AGRKPurple = Color(0xFF6A1B9A)
val AGRKTeal = Color(0xFF00695C)
val AGRKBackground = Color(0xFFF5F7FA)
val AGRKSurface = Color(0xFFFFFFFF)
val AGRKDivider = Color(0xFFE0E0E0)
val AGRKTextPrimary = Color(0xFF1A1A2E)
val AGRKTextSecondary = Color(0xFF5C6B7A)

/**
 * Each on-role is the content color drawn over its paired role, such as white on navy primary and
 * black on gold tertiary. Roles not set here keep the lightColorScheme defaults.
 */
private val LightColorScheme = lightColorScheme(
    primary = AGRKNavy,
    onPrimary = Color.White,
    primaryContainer = AGRKLightBlue,
    onPrimaryContainer = Color.White,
    secondary = AGRKRed,
    onSecondary = Color.White,
    secondaryContainer = Color(0xFFFFEBEE),
    onSecondaryContainer = AGRKRed,
    tertiary = AGRKGold,
    onTertiary = Color.Black,
    background = AGRKBackground,
    onBackground = AGRKTextPrimary,
    surface = AGRKSurface,
    onSurface = AGRKTextPrimary,
    surfaceVariant = Color(0xFFEEF2F7),
    onSurfaceVariant = AGRKTextSecondary,
    error = Color(0xFFB00020),
    onError = Color.White
)

/**
 * The scheme is never swapped, so the system dark mode leaves these colors unchanged.
 */
@Composable
fun AGRKTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = LightColorScheme,
        content = content
    )
}
