/*
 * Keeps a white back-arrow icon and a 24dp lazy-list spacer as single lambda instances in an
 * object, reused each time a screen reads them.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object BloodRegScreenParts {
    /**
     * Unlike a null description, the "Back" label lets screen readers announce the icon.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowBack, contentDescription = "Back", tint = Color.White)
    }

    /**
     * Needs a LazyItemScope receiver, so it can only be passed as lazy list item content.
     */
    internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
    }
}
