/*
 * Function object that writes each edited full name straight into the shared state.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class BloodRegFullNameChange(private val fullName: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        fullName.value = it
    }
}
