/*
 * Layout callback that stores the node's y offset within the root, truncated to Int, in
 * districtScrollPos.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

internal class DistrictPositionListener(
    private val districtScrollPos: MutableState<Int>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        districtScrollPos.value = it.positionInRoot().y.toInt()
    }
}
