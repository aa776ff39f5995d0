/*
 * Chat actions for a Compose chat screen. Each action first changes local Compose state, meaning
 * the SnapshotStateList of messages and the MutableState flags the caller passes in, and then
 * launches a coroutine in the given scope that writes the same change to Firestore under
 * chatRooms/{roomId}/messages. Any exception from that write is logged with the "CHAT" tag, and
 * the local change is kept. sendOrEdit also merges a summary into the room document and sends
 * notifications once a new message is stored.
 */
package com.elderix.app.ui.screens

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.elderix.app.data.repository.AGRKRepository
import com.elderix.app.data.repository.sendNotification
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Each private helper from here to userNames only reads or assigns the value of the state passed
 * in, with no checks of its own.
 */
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

internal fun sendOrEdit(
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
    // Input is trimmed before any check, so "  hi " is stored as "hi". Input that is only spaces
    // returns here with no state change, as does a send already in flight or a blocked chat.
    val text = inputText.value.trim()
    if (text.isEmpty() || isSending.value || isBlocked) return
    val ed = editingMessage.value
    // Edit branch: the local copy is replaced by matching id. If the id is not in the list, idx is
    // -1 and only the Firestore update runs.
    if (ed != null) {
        val idx = messages.indexOfFirst { m -> m.id == ed.id }
        if (idx >= 0) messages[idx] = messages[idx].copy(text = text, isEdited = true)
        // Edit mode and input are cleared before the write starts. isSending is not set on this
        // path.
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
    // Setting this before launching makes a repeated tap return at the guard above until the reset
    // at the end of the coroutine. That reset runs after the catch, so it also happens when the
    // send fails.
    isSending.value = true
    inputText.value = ""
    keyboardController?.hide()
    // Reply fields are captured before replyingTo is cleared. Without a reply target, all three
    // are empty strings.
    val replyId = replyingTo.value?.id ?: ""
    val replyText = replyingTo.value?.text ?: ""
    val replyName = replyingTo.value?.senderName ?: ""
    replyingTo.value = null
    scope.launch {
        try {
            // readBy starts with the sender's uid, and timestamp is filled in by the server on
            // write.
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
            // add() creates a new document id. This path never inserts the message into the local
            // messages list.
            firestore.collection("chatRooms").document(room.id)
                .collection("messages").add(msgData).await()
            val roomMap = mapOf(
                "id" to room.id,
                "isGroup" to room.isGroup,
                "lastMessage" to text,
                "lastTime" to FieldValue.serverTimestamp()
            )
            // Merge keeps any other fields already on the room document and creates the document
            // if it is missing.
            firestore.collection("chatRooms").document(room.id)
                .set(roomMap, SetOptions.merge()).await()
            if (!room.isGroup) {
                // For a direct chat, the recipient comes from the room id and the sender's uid. An
                // empty result skips the notification.
                val recipient = getOtherUid(room.id, currentUser.uid)
                if (recipient.isNotEmpty()) {
                    AGRKRepository.sendNotification(recipient, currentUser.name, text, "direct")
                }
            } else {
                // Notify every other registered chat user about the group message; the officers'
                // group notifies officers only.
                val allUsers = firestore.collection("chatUsers").get().await().documents
                allUsers.forEach { doc ->
                    val uid = doc.getString("userId") ?: return@forEach
                    if (uid == currentUser.uid) return@forEach
                    // A missing or false isOfficer counts as not an officer here, so only
                    // documents with isOfficer true are notified for the officers' group.
                    if (room.id == OFFICERS_GROUP_ID && doc.getBoolean("isOfficer") != true) return@forEach
                    AGRKRepository.sendNotification(uid, currentUser.name, text, "group")
                }
            }
        } catch (t: Exception) {
            // A single catch covers the whole sequence, so a failed add also skips the room update
            // and all notifications.
            Log.e("CHAT", "Send: ${t.message}")
        }
        isSending.value = false
    }
}

internal fun deleteMessage(
    messages: SnapshotStateList<ChatMessage>,
    scope: CoroutineScope,
    firestore: FirebaseFirestore,
    room: ChatRoom,
    msg: ChatMessage
) {
    // The message is removed locally before the delete runs, and it is not restored if the delete
    // fails.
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

/**
 * Fetches every message document and deletes them in batches of 400, committed one after another;
 * for example, 950 messages give batches of 400, 400 and 150. The local list and pinnedMessage are
 * cleared only after every batch commits, and then the room's lastMessage is set to "Chat
 * cleared". If a commit fails, batches already committed stay deleted and local state is kept.
 * isClearing and the dialog flag are reset on both success and failure.
 */
internal fun clearChatMessages(scope: kotlinx.coroutines.CoroutineScope, isClearing: MutableState<Boolean>, db: com.google.firebase.firestore.FirebaseFirestore, room: ChatRoom, messages: SnapshotStateList<ChatMessage>, pinnedMessage: MutableState<ChatMessage?>, showClearDialog: MutableState<Boolean>) { isClearing.value=true; scope.launch { try { db.collection("chatRooms").document(room.id).collection("messages").get().await().documents.chunked(400).forEach { batch->val wb=db.batch(); batch.forEach{wb.delete(it.reference)}; wb.commit().await() }; messages.clear(); pinnedMessage.value=null; db.collection("chatRooms").document(room.id).set(mapOf("lastMessage" to "Chat cleared","lastTime" to com.google.firebase.firestore.FieldValue.serverTimestamp()),SetOptions.merge()).await() }catch(e:Exception){Log.e("CHAT","Clear: ${e.message}")}; isClearing.value=false; showClearDialog.value=false } }


internal fun togglePin(msg: ChatMessage, messages: SnapshotStateList<ChatMessage>, scope: kotlinx.coroutines.CoroutineScope, pinnedMessage: MutableState<ChatMessage?>, db: com.google.firebase.firestore.FirebaseFirestore, room: ChatRoom) {
    // newPin is the inverse of msg's pin state. Every locally pinned message is unpinned first, so
    // at most one message stays pinned; for example, pinning A while B is pinned leaves only A
    // pinned.
    val newPin=!msg.isPinned; messages.forEachIndexed { i, m->if(m.isPinned)messages[i]=m.copy(isPinned=false) }
    // pinnedMessage takes the updated list element when pinning and null when unpinning. If msg is
    // not in the list, getOrNull(-1) gives null.
    val idx=messages.indexOfFirst{it.id==msg.id}; if(idx>=0)messages[idx]=messages[idx].copy(isPinned=newPin); pinnedMessage.value=if(!msg.isPinned) messages.getOrNull(idx) else null
    // Remotely, each currently pinned document is unpinned one at a time, and then the target is
    // pinned. These are separate writes, so a failure partway leaves the earlier ones applied.
    scope.launch { try { db.collection("chatRooms").document(room.id).collection("messages").whereEqualTo("isPinned",true).get().await().documents.forEach{it.reference.update("isPinned",false).await()}; if(newPin)db.collection("chatRooms").document(room.id).collection("messages").document(msg.id).update("isPinned",true).await() }catch(e:Exception){Log.e("CHAT","Pin: ${e.message}")} }
}

internal fun react(msg: ChatMessage, emoji: String, currentUser: ChatUser, messages: SnapshotStateList<ChatMessage>, scope: kotlinx.coroutines.CoroutineScope, db: com.google.firebase.firestore.FirebaseFirestore, room: ChatRoom) {
    // toMutableMap and toMutableList work on copies, so msg's own reactions are not changed.
    val reactions=msg.reactions.toMutableMap(); val list=reactions[emoji]?.toMutableList()?:mutableListOf()
    // Toggles the user's uid in the list for this emoji. If {"👍": [u1]} is toggled by u1, the list
    // becomes empty and the key is removed.
    if(currentUser.uid in list) list.remove(currentUser.uid) else list.add(currentUser.uid)
    if(list.isEmpty()) reactions.remove(emoji) else reactions[emoji]=list
    val idx=messages.indexOfFirst{it.id==msg.id}; if(idx>=0) messages[idx]=messages[idx].copy(reactions=reactions)
    // The whole reactions map built from msg is written, replacing the stored field.
    scope.launch { try { db.collection("chatRooms").document(room.id).collection("messages").document(msg.id).update("reactions",reactions).await() }catch(e:Exception){Log.e("CHAT","React: ${e.message}")} }
}
