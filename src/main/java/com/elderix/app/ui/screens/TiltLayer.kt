/*
 * A graphics-layer block that rotates its content 30 degrees counter-clockwise.
 */
package com.elderix.app.ui.screens

import androidx.compose.ui.graphics.GraphicsLayerScope

internal val TiltLayer: GraphicsLayerScope.() -> Unit = { rotationZ = -30f }
