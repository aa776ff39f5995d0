/*
 * Selection callback for the BG list: it stores the chosen value, closes the list, then starts a
 * delayed scroll toward the state field.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BgSelectedHandler(
    private val scope: CoroutineScope,
    private val selectedBG: MutableState<String>,
    private val expandBG: MutableState<Boolean>,
    private val scrollState: ScrollState,
    private val stateScrollPos: MutableState<Int>
) : (String) -> Unit {
    override fun invoke(it: String) {
        selectedBG.value = it; expandBG.value = false
        // invoke is not suspending, so the 150 ms wait needs its own coroutine; the target is the
        // current scroll plus stateScrollPos.
        scope.launch { scrollToStateAfterDelay(scrollState, stateScrollPos) }
    }
}
