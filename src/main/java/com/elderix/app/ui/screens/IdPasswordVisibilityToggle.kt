/*
 * Draws an eye icon button that flips showPass on each tap. The icon shows VisibilityOff while the
 * password is visible and Visibility while it is hidden.
 */
package com.elderix.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class IdPasswordVisibilityToggle(private val showPass: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // The click lambda is remembered, so the same instance is passed on every recomposition.
        IconButton(onClick = remember { { showPass.value = !showPass.value } }) {
            Icon(
                if (showPass.value) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                null,
                tint = OfficerWhite.copy(0.5f)
            )
        }
    }
}
