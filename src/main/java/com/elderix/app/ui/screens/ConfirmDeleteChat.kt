/*
 * On confirmation, raises the shared deleting flag and launches deleteChatRoom, which later lowers
 * the flag and clears the target.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConfirmDeleteChat(
	private val scope: CoroutineScope,
	private val isDeletingChat: MutableState<Boolean>,
	private val db: FirebaseFirestore,
	private val roomId: String,
	private val deleteChatTarget: MutableState<ChatContact?>,
) : () -> Unit {

	override fun invoke() {
		// Set before launch, so the label shows progress at once.
		isDeletingChat.value = true
		scope.launch { deleteChatRoom(db, roomId, isDeletingChat, deleteChatTarget) }
	}
}
