/*
 * Shows the current login error message as small text in OfficerRed, 8 dp below the fields, and is
 * meant to run inside an animated-visibility block.
 */
package com.elderix.app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Reads errorMsg on each recomposition, so any write to that state redraws the text.
 */
internal class IdPasswordErrorText(private val errorMsg: MutableState<String>) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() =
        Text(errorMsg.value, Modifier.padding(top = 8.dp), OfficerRed, fontSize = 12.sp)
}
