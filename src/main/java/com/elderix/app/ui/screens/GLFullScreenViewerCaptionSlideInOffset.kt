/*
 * Returns its integer argument unchanged; for example, 120 maps to 120.
 */
package com.elderix.app.ui.screens

internal object GLFullScreenViewerCaptionSlideInOffset : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
