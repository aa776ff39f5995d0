/*
 * Callback that stores the typed email text as it is, with no filtering or validation.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

class BloodRegEmailChange(
    private val email: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        email.value = it
    }
}
