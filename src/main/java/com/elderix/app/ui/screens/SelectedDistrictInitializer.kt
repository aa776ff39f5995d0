/*
 * Each call returns a new Compose mutable state holding an empty string.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SelectedDistrictInitializer : () -> MutableState<String> {
    override fun invoke() = mutableStateOf("")
}
