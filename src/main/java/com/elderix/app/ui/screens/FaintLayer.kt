/*
 * A graphics-layer block that draws its content at 7% opacity.
 */
package com.elderix.app.ui.screens

import androidx.compose.ui.graphics.GraphicsLayerScope

internal val FaintLayer: GraphicsLayerScope.() -> Unit = { alpha = 0.07f }
