/*
 * Holds one bottom bar entry's label, icon, route and an isFab flag, false by default.
 */
package com.elderix.app.navigation

import androidx.compose.ui.graphics.vector.ImageVector

data class BottomNavItem(
    val label: String,
    val icon: ImageVector,
    val route: String,
    val isFab: Boolean = false
)
