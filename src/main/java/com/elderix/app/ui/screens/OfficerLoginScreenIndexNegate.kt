/*
 * Returns the negated index, so 3 maps to -3.
 */
package com.elderix.app.ui.screens

internal object OfficerLoginScreenIndexNegate : (Int) -> (Int) {
    override fun invoke(i: Int) = -i
}
