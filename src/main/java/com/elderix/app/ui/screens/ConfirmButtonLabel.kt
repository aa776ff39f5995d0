/*
 * Draws the confirm button's label from the deletion flag. While isDeletingChat is true it shows a
 * small white spinner, a gap and a progress text; otherwise it shows the plain confirm text. The
 * flag is read during composition, so flipping it in ConfirmDeleteChat or deleteChatRoom
 * recomposes the label.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class ConfirmButtonLabel(private val isDeletingChat: MutableState<Boolean>) : @Composable (RowScope) -> Unit {

	@Composable
	override fun invoke(rowScope: RowScope) {
		if (isDeletingChat.value) {
			CircularProgressIndicator(modifier = Modifier.size(16.dp), color = Color.White, strokeWidth = 2.dp)
			Spacer(Modifier.width(8.dp))
			Text("Deleting...", color = Color.White)
		} else {
			Text("Yes, Delete", color = Color.White)
		}
	}
}
