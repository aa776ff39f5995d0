/*
 * Function object that writes each edited father name straight into the shared state.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class BloodRegFatherNameChange(private val fatherName: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        fatherName.value = it
    }
}
