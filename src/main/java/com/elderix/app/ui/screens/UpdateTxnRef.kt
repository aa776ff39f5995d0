/*
 * A callback that passes each received string, along with txnRef, to writeTxnRef and does nothing
 * else.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class UpdateTxnRef(
    private val txnRef: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        writeTxnRef(txnRef, value)
    }
}
