/*
 * Layout callback that stores the node's y offset within the root, truncated to Int, in
 * addressScrollPos, where scrollToAddressAfterDelay can add it to the current scroll.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

internal class AddressPositionListener(
    private val addressScrollPos: MutableState<Int>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        addressScrollPos.value = coords.positionInRoot().y.toInt()
    }
}
