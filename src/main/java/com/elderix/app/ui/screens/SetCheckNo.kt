/*
 * A callback that passes each received string, along with checkNo, to writeCheckNo and does
 * nothing else.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class SetCheckNo(
    private val checkNo: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        writeCheckNo(checkNo, value)
    }
}
