/*
 * Draws a 20 dp white icon whose picture follows the shared column count, so reading that state
 * here redraws the icon when the count changes.
 */
package com.elderix.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GridOn
import androidx.compose.material.icons.filled.GridView
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class GalleryScreenGridIcon(
    private val gridColumns: MutableState<Int>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A count of exactly 2 shows GridOn, and any other count, such as 3, shows GridView; with
        // no content description, accessibility services get no label for it.
        Icon(
            imageVector = if (gridColumns.value == 2) Icons.Filled.GridOn else Icons.Filled.GridView,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color.White
        )
    }
}
