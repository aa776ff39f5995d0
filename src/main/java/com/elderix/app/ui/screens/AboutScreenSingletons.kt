/*
 * Holds two composable lambdas in one singleton object, so every read returns the same instance: a
 * white back-arrow icon and a spacer meant for a lazy list.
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

object AboutScreenSingletons {
    /**
     * The null content description marks the arrow as decorative, so screen readers announce
     * nothing for it.
     */
    internal val backArrowIcon: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowBack, contentDescription = null, tint = Color.White)
    }

    /**
     * The LazyItemScope receiver means this can run only as lazy list item content, where it adds
     * 30dp of empty height.
     */
    internal val bottomGap: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(30.dp))
    }
}
