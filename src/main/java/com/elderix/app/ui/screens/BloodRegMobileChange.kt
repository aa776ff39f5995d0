package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

class BloodRegMobileChange(
    private val mobile: MutableState<String>
) : (String) -> Unit {
    // Ignores input longer than 10 characters and keeps only its digits
    override fun invoke(it: String) {
        if (it.length <= 10) mobile.value = it.filter { c -> c.isDigit() }
    }
}
