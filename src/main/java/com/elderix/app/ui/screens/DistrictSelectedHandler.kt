/*
 * Selection callback for the district list: it records the choice, closes the list, then launches
 * a delayed scroll that brings the address field to the top.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DistrictSelectedHandler(
    private val scope: CoroutineScope,
    private val selectedDistrict: MutableState<String>,
    private val expandDistrict: MutableState<Boolean>,
    private val scrollState: ScrollState,
    private val addressScrollPos: MutableState<Int>
) : (String) -> Unit {
    override fun invoke(it: String) {
        selectedDistrict.value = it; expandDistrict.value = false
        // The position is read after the delay, so a scroll of 200 and an address y of 350 give a
        // target of 550.
        scope.launch { scrollToAddressAfterDelay(scrollState, addressScrollPos) }
    }
}
