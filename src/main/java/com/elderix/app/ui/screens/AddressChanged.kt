/*
 * Callback object that writes each new address string into the shared Compose state.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class AddressChanged(private val address: MutableState<String>) : (String) -> Unit {
    override operator fun invoke(it: String) = address.let { a -> a.value = it }
}
