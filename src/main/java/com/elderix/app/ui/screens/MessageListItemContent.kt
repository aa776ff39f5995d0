/*
 * Renders one chat row: it takes the message at the given index, works out from sender, admin flag
 * and room type which actions are allowed, and passes it to MessageBubble. Edit, delete, reply,
 * react and read-by taps only store the message in the matching shared MutableState for other UI
 * to act on. Pin and adding an emoji call togglePin and react at once with the shared list, scope,
 * db and room.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope

// function type: @Composable LazyItemScope.(Int) -> Unit
class MessageListItemContent(
    private val items: List<ChatMessage>,
    private val currentUser: ChatUser,
    private val isAdmin: Boolean,
    private val room: ChatRoom,
    private val editingMsg: MutableState<ChatMessage?>,
    private val deleteTarget: MutableState<ChatMessage?>,
    private val replyingMsg: MutableState<ChatMessage?>,
    private val messages: SnapshotStateList<ChatMessage>,
    private val scope: CoroutineScope,
    private val pinnedMsg: MutableState<ChatMessage?>,
    private val db: FirebaseFirestore,
    private val reactTarget: MutableState<ChatMessage?>,
    private val readByTarget: MutableState<ChatMessage?>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must lie within items; an out-of-range index throws.
        val m = this.items[index]
        val isMine = m.senderId == this.currentUser.uid
        // Others' messages can be deleted only by an admin in a group. Example: an admin who is
        // not the sender, with isGroup false, gets canDel false.
        val canDel = !m.isDeleted && (isMine || this.isAdmin && this.room.isGroup)
        // Unlike delete, an admin's right to edit others' messages does not depend on room type.
        val canEdit = !m.isDeleted && (isMine || this.isAdmin)
        // Pinning ignores authorship: any admin in a group may pin any message that is not
        // deleted.
        val canPin = this.isAdmin && this.room.isGroup && !m.isDeleted
        MessageBubble(
            msg = m,
            isMe = isMine,
            isGroup = this.room.isGroup,
            canDelete = canDel,
            canEdit = canEdit,
            canPin = canPin,
            currentUserId = this.currentUser.uid,
            onEdit = {
                this.editingMsg.value = m
            },
            onDelete = {
                this.deleteTarget.value = m
            },
            onReply = {
                this.replyingMsg.value = m
            },
            onPin = {
                togglePin(
                    m,
                    this.messages,
                    this.scope,
                    this.pinnedMsg,
                    this.db,
                    this.room
                )
            },
            onReact = {
                this.reactTarget.value = m
            },
            onAddReaction = { emoji ->
                react(
                    m,
                    emoji,
                    this.currentUser,
                    this.messages,
                    this.scope,
                    this.db,
                    this.room
                )
            },
            onReadBy = {
                this.readByTarget.value = m
            }
        )
    }
}
