package com.elderix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Section heading for the registration block, captures the language toggle state.
internal fun aboutScreenRegistrationItem(
    isHindi: MutableState<Boolean>
): @Composable LazyItemScope.() -> Unit = {
    CTSectionHeading(
        "🏛️",
        if (isHindi.value)
            "आधिकारिक जानकारी"
        else
            "Official Registration & Transparency",
        ABSaffronDark
    )
}
