/*
 * Turns pinch and drag gestures into three caller-owned states: zoom scale, pan offset and the
 * index of the shown image. Because the states are MutableState holders, each write here
 * recomposes whatever reads them. While zoomed in, drags pan the image; at 1x, horizontal drag
 * accumulates and steps the index by one image.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import com.elderix.app.data.model.GalleryItem

internal class FullScreenGestureHandler(
    private val images: List<GalleryItem>,
    private val scale: MutableState<Float>,
    private val offset: MutableState<Offset>,
    private val currentIndex: MutableState<Int>
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // Horizontal drag adds up across events until it passes the swipe threshold.
        var totalDragX = 0f
        detectTransformGestures { _, pan, zoom, _ ->
            val newScale = (scale.value * zoom).coerceIn(1f, 4f)
            scale.value = newScale
            if (newScale > 1f) {
                offset.value = offset.value + pan
            } else {
                // Back at 1x the image sits centred again.
                offset.value = Offset.Zero
                totalDragX += pan.x
                // Past 80 px left moves to the next image, past 80 px right to the previous one;
                // at either end of the list no step happens and the sum is not reset.
                if (totalDragX < -80f && currentIndex.value < images.size - 1) {
                    currentIndex.value++
                    totalDragX = 0f
                } else if (totalDragX > 80f && currentIndex.value > 0) {
                    currentIndex.value--
                    totalDragX = 0f
                }
            }
        }
    }
}
