/*
 * Sets a graphics layer's Z rotation to the current value of an animated angle state.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class ABWorkCardRotation(
    private val rotateAnim: State<Float>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.rotationZ = rotateAnim.value
    }
}
