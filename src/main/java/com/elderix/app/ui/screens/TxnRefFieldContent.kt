/*
 * Shows a DField labelled strings.txnRef as AnimatedVisibility content, and the scope argument is
 * unused.
 */
package com.elderix.app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class TxnRefFieldContent(
    private val txnRef: MutableState<String>,
    private val strings: DonateStrings,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The inline lambda does the same write as UpdateTxnRef, and reading txnRef here makes the
        // field recompose on every change.
        DField(
            value = readTxnRef(txnRef),
            onValueChange = { writeTxnRef(txnRef, it) },
            label = strings.txnRef
        )
    }
}
