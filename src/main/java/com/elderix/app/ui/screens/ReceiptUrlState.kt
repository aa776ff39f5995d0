/*
 * Each call yields a new mutable string state whose value starts as empty.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ReceiptUrlState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
