package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The gallery's shared lambdas, built once so the grid reuses a stable instance.
 */
internal object GalleryScreenSingletons {
    /** The grid's trailing full-row gap. */
    internal val trailingGap: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
    }
}
