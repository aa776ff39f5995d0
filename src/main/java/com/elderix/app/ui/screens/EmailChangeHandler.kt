/*
 * Copies every email field edit into the shared email state unchanged.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class EmailChangeHandler(private val email: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        email.value = it
    }
}
