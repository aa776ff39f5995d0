/*
 * Handles edits to the ID query field, storing the text and clearing the shown-result and
 * not-found flags.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class IdQueryChanged(
    private val idQuery: MutableState<String>,
    private val showResult: MutableState<Boolean>,
    private val notFound: MutableState<Boolean>
): (String) -> Unit {
    override operator fun invoke(it: String) {
        // Stored upper-cased, so typing ab12 yields AB12.
        idQuery.value = it.uppercase()
        showResult.value = false
        notFound.value = false
    }
}
