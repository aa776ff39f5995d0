package com.elderix.app.ui.screens

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

// Spins the header icon only while a refresh is running.
internal fun slimSaffronHeaderRotation(isRefreshing: Boolean, spinDeg: State<Float>): (GraphicsLayerScope) -> Unit = {
    it.rotationZ = if (isRefreshing) spinDeg.value else 0f
}
