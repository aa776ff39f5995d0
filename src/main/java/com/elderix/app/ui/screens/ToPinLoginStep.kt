package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

/**
 * उद्देश्य:
 * PIN login step में transition trigger करता है।
 */
suspend fun toPinLoginStep(currentStep: MutableState<LoginStep>) {
    setCurrentStep(currentStep, LoginStep.PIN_LOGIN)
}
