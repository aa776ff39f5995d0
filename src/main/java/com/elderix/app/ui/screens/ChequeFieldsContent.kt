/*
 * Lays out two text fields in a column spaced 10 dp, each bound to its own caller-owned string
 * state.
 */
package com.elderix.app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

@Composable
internal fun AnimatedVisibilityScope.ChequeFieldsContent(
    checkNo: MutableState<String>,
    strings: DonateStrings,
    txnRef: MutableState<String>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Reading checkNo.value during composition recomposes this content whenever that state
        // changes; SetCheckNo receives the same state object.
        DField(checkNo.value, SetCheckNo(checkNo), strings.checkNo)
        // The second field follows the same pattern, with its label taken from strings.
        DField(txnRef.value, UpdateTxnRef(txnRef), strings.txnRef)
    }
}
