/*
 * Switches a shared column count between two and three on each call.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class GalleryScreenGridToggleLambda(
    private val gridColumns: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // Any count other than 2, such as 5, becomes 2.
        gridColumns.value = if (gridColumns.value == 2) 3 else 2
    }
}
