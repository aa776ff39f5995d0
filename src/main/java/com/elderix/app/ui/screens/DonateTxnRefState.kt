/*
 * Same factory shape: every call creates a separate, empty-string MutableState holder.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object DonateTxnRefState :
    () -> MutableState<String> by { mutableStateOf("") }
