package com.elderix.app.ui.screens

/**
 * No-op click callback used by [CTInfoRow].
 */
internal object CTInfoRowNoOp : () -> Unit {
    /**
     * Intentionally empty, so a tile can be handed a callback that ignores taps.
     */
    override fun invoke() {}
}
