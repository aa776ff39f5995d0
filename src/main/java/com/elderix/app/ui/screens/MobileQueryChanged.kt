package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class MobileQueryChanged(
    private val mobileQuery: MutableState<String>,
    private val showResult: MutableState<Boolean>,
    private val notFound: MutableState<Boolean>
): (String) -> Unit {
    /**
     * A string longer than 10 characters is dropped whole, not cut down, so the field keeps its
     * previous value.
     */
    override operator fun invoke(it: String) {
        // Input longer than 10 characters is not taken over; the result is reset either way
        if (it.length <= 10) mobileQuery.value = it
        showResult.value = false
        notFound.value = false
    }
}
