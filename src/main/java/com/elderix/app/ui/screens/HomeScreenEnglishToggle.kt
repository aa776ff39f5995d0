/*
 * Flips the shared language flag between English and the other language on each call.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

private class HomeScreenEnglishToggle(
    private val isEnglish: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isEnglish.value = !isEnglish.value
    }
}
