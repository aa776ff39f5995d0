/*
 * Copies every address field edit into the shared address state unchanged.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class AddressChangeHandler(private val address: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        address.value = it
    }
}
