/*
 * Handles edits to the name query, storing the text unchanged and clearing both result flags.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class NameQueryChanged(
    private val nameQuery: MutableState<String>,
    private val showResult: MutableState<Boolean>,
    private val notFound: MutableState<Boolean>
): (String) -> Unit {
    override operator fun invoke(it: String) {
        nameQuery.value = it
        // Reset on every keystroke, so flags from the previous query never linger.
        showResult.value = false
        notFound.value = false
    }
}
