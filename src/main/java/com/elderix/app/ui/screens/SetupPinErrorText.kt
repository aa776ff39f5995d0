/*
 * AnimatedVisibility content that shows the current PIN setup error in small red text and ignores
 * its scope.
 */
package com.elderix.app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp

internal class SetupPinErrorText(
    private val errorState: MutableState<String>,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The error state is read during composition, so the text recomposes whenever the error
        // changes.
        Text(
            text = readPinError(errorState),
            color = OfficerRed,
            fontSize = 12.sp
        )
    }
}
