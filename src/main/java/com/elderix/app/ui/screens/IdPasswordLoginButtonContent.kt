/*
 * Draws the inside of the login button, switching between a spinner and an icon with a label
 * depending on isLoading. The same MutableState is set by the login click handler, so the button
 * content follows the request's progress.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Login
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class IdPasswordLoginButtonContent(private val isLoading: MutableState<Boolean>) {
    @Composable
    operator fun RowScope.invoke() {
        // While a login request is running, only the white 22 dp spinner with a 2 dp stroke is
        // shown, and the label is hidden.
        if (isLoading.value) {
            CircularProgressIndicator(Modifier.size(22.dp), Color.White, 2.dp)
        } else {
            // The icon is decorative, so it has no content description and the label text carries
            // the meaning.
            Icon(Icons.Default.Login, null, tint = Color.White)
            Spacer(Modifier.width(8.dp))
            Text("Login करें", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        }
    }
}
