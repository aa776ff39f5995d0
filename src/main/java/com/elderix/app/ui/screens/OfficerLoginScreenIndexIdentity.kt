/*
 * Returns the index unchanged, so 3 maps to 3.
 */
package com.elderix.app.ui.screens

internal object OfficerLoginScreenIndexIdentity : (Int) -> (Int) {
    override fun invoke(i: Int) = i
}
