/*
 * Stores each new text value in the shared address state, so composables reading that state
 * recompose with the edited text.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class AddressChangedHandler(
    private val address: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        address.value = it
    }
}
