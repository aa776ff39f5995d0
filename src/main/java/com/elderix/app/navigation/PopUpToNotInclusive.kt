/*
 * Makes popUpTo keep the target entry itself and pop only the entries above it.
 */
package com.elderix.app.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToNotInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = false
    }
}
