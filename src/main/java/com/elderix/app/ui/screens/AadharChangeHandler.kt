package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class AadharChangeHandler(private val aadhar: MutableState<String>) : (String) -> Unit {
    /**
     * A too-long edit is dropped rather than cut, so the previous value stays.
     */
    override fun invoke(it: String) {
        // Input longer than 12 characters is ignored
        if (it.length <= 12) aadhar.value = it
    }
}
