package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

/**
 * उद्देश्य:
 * ID/Password login step में वापसी transition trigger करता है।
 */
class ToIdPasswordStep(
    private val currentStep: MutableState<LoginStep>
) : () -> Unit {
    /**
     * उद्देश्य:
     * लॉगिन state `LoginStep.ID_PASSWORD` पर वापस सेट करता है।
     */
    override fun invoke() {
        setCurrentStep(currentStep, LoginStep.ID_PASSWORD)
    }
}
