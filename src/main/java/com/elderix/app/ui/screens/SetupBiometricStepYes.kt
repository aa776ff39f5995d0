/*
 * Reports that biometric setup was accepted by calling onDone with true.
 */
package com.elderix.app.ui.screens

internal class SetupBiometricStepYes(
    private val onDone: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDone(true)
    }
}
