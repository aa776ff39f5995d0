/*
 * Focus callback that acts only when the field gains focus, launching a coroutine that waits and
 * then scrolls the page to its end; losing focus does nothing.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AddressFocusHandler(
    private val scope: CoroutineScope,
    private val scrollState: ScrollState
) : (FocusState) -> Unit {
    override fun invoke(fs: FocusState) {
        if (fs.isFocused) scope.launch { scrollToEndAfterDelay(scrollState) }
    }
}
