/*
 * Immutable value holding a category's icon, label, key list, Compose colour and impact fields.
 */
package com.elderix.app.ui.screens

import androidx.compose.ui.graphics.Color

data class ImpactPopupCat(
    val icon: String,
    val label: String,
    val keys: List<String>,
    val color: Color,
    val impactLabel: String,
    val impactPer: Int,
)
