/*
 * Skipping biometric setup reports onDone(false), the same result as declining.
 */
package com.elderix.app.ui.screens

internal class SetupBiometricStepSkip(
    private val onDone: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDone(false)
    }
}
