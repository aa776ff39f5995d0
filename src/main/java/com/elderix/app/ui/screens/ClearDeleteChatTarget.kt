/*
 * Callable that clears the pending delete-chat target by writing null to the shared state.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class ClearDeleteChatTarget(private val deleteChatTarget: MutableState<ChatContact?>) : () -> Unit {

	override fun invoke() {
		deleteChatTarget.value = null
	}
}
