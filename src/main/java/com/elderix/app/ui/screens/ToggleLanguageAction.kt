/*
 * Builds a handler that flips the shared isHindi flag, which recomposes the text that reads it.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal fun ToggleLanguageAction(
    isHindi: MutableState<Boolean>
): () -> Unit = { isHindi.value = !isHindi.value }
