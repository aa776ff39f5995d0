/*
 * Confirm callback that runs deleteMessage on the message captured at construction, then clears
 * the shared deleteTarget so the pending-delete state ends.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope

// function type: () -> Unit
internal class DeleteMessageAction(
    private val message: ChatMessage,
    private val messages: SnapshotStateList<ChatMessage>,
    private val scope: CoroutineScope,
    private val db: FirebaseFirestore,
    private val room: ChatRoom,
    private val deleteTarget: MutableState<ChatMessage?>
) : () -> Unit {
    /**
     * Deletes the captured message, not whatever deleteTarget holds now.
     */
    override fun invoke() {
        deleteMessage(this.messages, this.scope, this.db, this.room, this.message)
        // Runs only after deleteMessage returns, and resets the shared target whatever it holds by
        // then.
        this.deleteTarget.value = null
    }
}
