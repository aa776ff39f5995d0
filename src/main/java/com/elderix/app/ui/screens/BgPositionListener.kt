/*
 * Layout callback that stores the node's y offset within the root, truncated to Int, in
 * bgScrollPos.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

internal class BgPositionListener(
    private val bgScrollPos: MutableState<Int>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        bgScrollPos.value = it.positionInRoot().y.toInt()
    }
}
