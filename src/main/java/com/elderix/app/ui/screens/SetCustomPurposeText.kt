package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class SetCustomPurposeText(
    private val customPurposeText: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        customPurposeText.value = it
    }
}
