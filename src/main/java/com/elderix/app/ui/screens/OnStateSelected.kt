package com.elderix.app.ui.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Handles a state pick. The district is cleared, since one chosen under the old state need not
 * exist under the new.
 */
internal class OnStateSelected(
    private val scope: CoroutineScope,
    private val selectedState: MutableState<String>,
    private val selectedDistrict: MutableState<String>,
    private val expandState: MutableState<Boolean>,
    private val scrollState: ScrollState,
    private val districtScrollPos: MutableState<Int>
) : (String) -> Unit {
    override fun invoke(state: String) {
        selectedState.value = state
        // Reset to empty so no district is left selected from the previously chosen state.
        selectedDistrict.value = ""
        expandState.value = false
            // Give the district field time to appear before scrolling to it
            scope.launch {
                delay(150)
                // Reads the position when the coroutine resumes, not when it is launched, so it
                // can be updated during the delay. It is an on-screen y, so the current scroll is added.
                scrollState.animateScrollTo(scrollState.value + districtScrollPos.value)
            }
        }
    }
