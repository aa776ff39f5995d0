/*
 * Reports that biometric setup was declined by calling onDone with false.
 */
package com.elderix.app.ui.screens

internal class SetupBiometricStepNo(
    private val onDone: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDone(false)
    }
}
