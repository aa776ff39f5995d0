/*
 * Copies shared scale and offset state into a graphics layer each time it runs, so the layer shows
 * the current zoom and pan.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class GLFullScreenViewerGraphicsLambda(
    private val scale: MutableState<Float>,
    private val offset: MutableState<Offset>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // One scale value goes to both axes, so content keeps its aspect ratio.
        graphicsLayer.scaleX = scale.value
        graphicsLayer.scaleY = scale.value
        // The offset's x and y become the layer's horizontal and vertical translation.
        graphicsLayer.translationX = offset.value.x
        graphicsLayer.translationY = offset.value.y
    }
}
