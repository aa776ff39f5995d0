/*
 * Factory object: each invocation yields a new MutableState holding an empty string.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object DonateSubmitErrorState :
    () -> MutableState<String> by { mutableStateOf("") }
