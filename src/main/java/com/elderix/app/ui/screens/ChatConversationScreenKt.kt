package com.elderix.app.ui.screens

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.elderix.app.data.repository.AGRKRepository
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

private fun inputText(state: MutableState<String>) = state.value

private fun isSending(state: MutableState<Boolean>) = state.value

private fun setIsSending(state: MutableState<Boolean>, v: Boolean) {
    state.value = v
}

private fun isMenuOpen(state: MutableState<Boolean>) = state.value

private fun setMenuOpen(state: MutableState<Boolean>, v: Boolean) {
    state.value = v
}

private fun lastReadTime(state: MutableState<Long>) = state.value

private fun setLastReadTime(state: MutableState<Long>, v: Long) {
    state.value = v
}

private fun selectedMessage(state: MutableState<ChatMessage?>) = state.value

private fun isScrolledToEnd(state: MutableState<Boolean>) = state.value

private fun setScrolledToEnd(state: MutableState<Boolean>, v: Boolean) {
    state.value = v
}

private fun editingMessage(state: MutableState<ChatMessage?>) = state.value

private fun replyingTo(state: MutableState<ChatMessage?>) = state.value

private fun pinnedMessage(state: MutableState<ChatMessage?>) = state.value

private fun deletingMessage(state: MutableState<ChatMessage?>) = state.value

private fun copiedMessage(state: MutableState<ChatMessage?>) = state.value

private fun isLoading(state: MutableState<Boolean>) = state.value

private fun setLoading(state: MutableState<Boolean>, v: Boolean) {
    state.value = v
}

private fun isEmojiPickerOpen(state: MutableState<Boolean>) = state.value

private fun setEmojiPickerOpen(state: MutableState<Boolean>, v: Boolean) {
    state.value = v
}

private fun isDeleteDialogVisible(state: MutableState<Boolean>) = state.value

private fun setDeleteDialogVisible(state: MutableState<Boolean>, v: Boolean) {
    state.value = v
}

private fun userNames(state: MutableState<Map<String, String>>) = state.value

private fun sendOrEdit(
    isBlocked: Boolean,
    messages: SnapshotStateList<ChatMessage>,
    scope: CoroutineScope,
    keyboardController: SoftwareKeyboardController?,
    inputText: MutableState<String>,
    isSending: MutableState<Boolean>,
    editingMessage: MutableState<ChatMessage?>,
    firestore: FirebaseFirestore,
    room: ChatRoom,
    replyingTo: MutableState<ChatMessage?>,
    currentUser: ChatUser
) {
    val text = inputText.value.trim()
    // Trimmed text is checked, so whitespace-only input does nothing, as do a send already in
    // flight and a blocked room.
    if (text.isEmpty() || isSending.value || isBlocked) return
    val ed = editingMessage.value
    // Edits update the local list first. If the server update fails, the error is only logged and
    // the local copy stays edited.
    if (ed != null) {
        val idx = messages.indexOfFirst { m -> m.id == ed.id }
        if (idx >= 0) messages[idx] = messages[idx].copy(text = text, isEdited = true)
        editingMessage.value = null
        inputText.value = ""
        scope.launch {
            try {
                firestore.collection("chatRooms").document(room.id)
                    .collection("messages").document(ed.id)
                    .update("text", text, "isEdited", true).await()
            } catch (t: Exception) {
                Log.e("CHAT", "Edit: ${t.message}")
            }
        }
        return
    }
    // Set before the coroutine starts, so a second tap while the write is pending returns at the
    // guard above.
    isSending.value = true
    inputText.value = ""
    keyboardController?.hide()
    // The reply fields are copied before replyingTo is cleared, since the coroutine runs later.
    // With no reply, empty strings are stored, not nulls.
    val replyId = replyingTo.value?.id ?: ""
    val replyText = replyingTo.value?.text ?: ""
    val replyName = replyingTo.value?.senderName ?: ""
    replyingTo.value = null
    scope.launch {
        try {
            val msgData = hashMapOf(
                "senderId" to currentUser.uid,
                "senderName" to currentUser.name,
                "isOfficer" to currentUser.isOfficer,
                "text" to text,
                "timestamp" to FieldValue.serverTimestamp(),
                "isEdited" to false,
                "isDeleted" to false,
                "isPinned" to false,
                "replyToId" to replyId,
                "replyToText" to replyText,
                "replyToName" to replyName,
                "reactions" to emptyMap<String, Any>(),
                "readBy" to listOf(currentUser.uid)
            )
            firestore.collection("chatRooms").document(room.id)
                .collection("messages").add(msgData).await()
            val roomMap = mapOf(
                "id" to room.id,
                "isGroup" to room.isGroup,
                "lastMessage" to text,
                "lastTime" to FieldValue.serverTimestamp()
            )
            // Merge keeps the room's other fields and only overwrites id, isGroup, lastMessage and
            // lastTime. This step and the notifications run only if the message add succeeded.
            firestore.collection("chatRooms").document(room.id)
                .set(roomMap, SetOptions.merge()).await()
            if (!room.isGroup) {
                val recipient = getOtherUid(room.id, currentUser.uid)
                // An empty uid means no notification is sent.
                if (recipient.isNotEmpty()) {
                    AGRKRepository.sendNotification(recipient, currentUser.name, text, "direct")
                }
            } else {
                // Notify every other registered chat user about the group message
                val allUsers = firestore.collection("chatUsers").get().await().documents
                // Users without a userId field are skipped, as is the sender, so nobody is
                // notified of their own message.
                allUsers.forEach { doc ->
                    val uid = doc.getString("userId") ?: return@forEach
                    if (uid == currentUser.uid) return@forEach
                    AGRKRepository.sendNotification(uid, currentUser.name, text, "group")
                }
            }
        } catch (t: Exception) {
            Log.e("CHAT", "Send: ${t.message}")
        }
        // Runs after the try/catch, so the flag clears whether the writes succeed or throw;
        // otherwise sending would stay locked.
        isSending.value = false
    }
}

private fun deleteMessage(
    messages: SnapshotStateList<ChatMessage>,
    scope: CoroutineScope,
    firestore: FirebaseFirestore,
    room: ChatRoom,
    msg: ChatMessage
) {
    // The message is removed locally before the server delete. If the delete fails, it stays
    // hidden here until the list is reloaded.
    messages.removeAll { it.id == msg.id }
    scope.launch {
        try {
            firestore.collection("chatRooms").document(room.id)
                .collection("messages").document(msg.id)
                .delete().await()
        } catch (t: Exception) {
            Log.e("CHAT", "Delete: ${t.message}")
        }
    }
}
