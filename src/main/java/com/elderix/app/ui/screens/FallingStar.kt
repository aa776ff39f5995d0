/*
 * Holds one star's position fractions, size, color index, speed and rotation offset.
 */
package com.elderix.app.ui.screens

data class FallingStar(
    val xFrac: Float,
    val startFrac: Float,
    val size: Float,
    val colorIndex: Int,
    val speed: Float,
    val rotOffset: Float
)
