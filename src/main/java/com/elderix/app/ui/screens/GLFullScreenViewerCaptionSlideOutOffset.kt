/*
 * Returns its integer argument unchanged; for example, 300 maps to 300.
 */
package com.elderix.app.ui.screens

internal object GLFullScreenViewerCaptionSlideOutOffset : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
