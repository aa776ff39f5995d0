/*
 * Adapts triggerBiometric into a no-argument callback: a match goes straight to onSuccess, while a
 * failure runs PinLoginFailCallback, which writes the error message before calling onFail.
 */
package com.elderix.app.ui.screens

import android.content.Context

import androidx.compose.runtime.MutableState

internal class PinLoginBiometricCallback(
    private val context: Context,
    private val onSuccess: () -> Unit,
    private val onFail: () -> Unit,
    private val errorMsgState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        triggerBiometric(
            context,
            onSuccess,
            PinLoginFailCallback(onFail, errorMsgState),
        )
    }
}
