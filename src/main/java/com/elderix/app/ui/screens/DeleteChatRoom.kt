/*
 * Empties a chat room by fetching all messages under chatRooms/roomId and deleting them in
 * batches. It then blanks the room's lastMessage, stamps lastTime and resets both UI states.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.tasks.await

internal suspend fun deleteChatRoom(
    db: FirebaseFirestore,
    roomId: String,
    isDeletingChat: MutableState<Boolean>,
    deleteChatTarget: MutableState<ChatContact?>
) {
    try {
        val messagesSnap = db.collection("chatRooms").document(roomId)
            .collection("messages").get().await()
        // Chunks of 400 stay under Firestore's limit of 500 writes per batch; 950 messages become
        // batches of 400, 400 and 150, committed in turn.
        messagesSnap.documents.chunked(400).forEach { chunk ->
            val batch = db.batch()
            chunk.forEach { batch.delete(it.reference) }
            batch.commit().await()
        }
        // A merge keeps the room document's other fields and creates the document if it is
        // missing.
        db.collection("chatRooms").document(roomId).set(
            mapOf(
                "lastMessage" to "",
                "lastTime" to FieldValue.serverTimestamp()
            ),
            SetOptions.merge()
        ).await()
    } catch (e: Exception) { }
    // Runs after success and after any caught failure alike, so the spinner stops and the target
    // clears either way.
    isDeletingChat.value = false
    deleteChatTarget.value = null
}
