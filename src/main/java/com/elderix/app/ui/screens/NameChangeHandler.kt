/*
 * Copies every name field edit into the shared name state unchanged.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class NameChangeHandler(private val name: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        name.value = it
    }
}
