package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class MobileChangeHandler(private val mobile: MutableState<String>) : (String) -> Unit {
    /**
     * A too-long edit is dropped rather than cut, so the previous value stays.
     */
    override fun invoke(it: String) {
        // Input longer than 10 characters is ignored
        if (it.length <= 10) mobile.value = it
    }
}
