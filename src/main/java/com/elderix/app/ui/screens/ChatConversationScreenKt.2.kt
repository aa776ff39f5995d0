package com.elderix.app.ui.screens

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Batches of 400 stay under Firestore's 500-write batch limit. Each batch commits separately, so a
 * failure can leave some messages deleted, and the flags reset either way.
 */
internal fun deleteDirectChat(scope: kotlinx.coroutines.CoroutineScope, isClearing: MutableState<Boolean>, db: com.google.firebase.firestore.FirebaseFirestore, room: ChatRoom, messages: SnapshotStateList<ChatMessage>, pinnedMessage: MutableState<ChatMessage?>, showClearDialog: MutableState<Boolean>) { isClearing.value=true; scope.launch { try { db.collection("chatRooms").document(room.id).collection("messages").get().await().documents.chunked(400).forEach { batch->val wb=db.batch(); batch.forEach{wb.delete(it.reference)}; wb.commit().await() }; messages.clear(); pinnedMessage.value=null; db.collection("chatRooms").document(room.id).set(mapOf("lastMessage" to "Chat cleared","lastTime" to com.google.firebase.firestore.FieldValue.serverTimestamp()),SetOptions.merge()).await() }catch(e:Exception){Log.e("CHAT","Clear: ${e.message}")}; isClearing.value=false; showClearDialog.value=false } }


internal fun togglePin(msg: ChatMessage, messages: SnapshotStateList<ChatMessage>, scope: kotlinx.coroutines.CoroutineScope, pinnedMessage: MutableState<ChatMessage?>, db: com.google.firebase.firestore.FirebaseFirestore, room: ChatRoom) {
    // Clearing every local pin first keeps at most one message pinned. newPin is read before this
    // loop changes the list.
    val newPin=!msg.isPinned; messages.forEachIndexed { i, m->if(m.isPinned)messages[i]=m.copy(isPinned=false) }
    val idx=messages.indexOfFirst{it.id==msg.id}; if(idx>=0)messages[idx]=messages[idx].copy(isPinned=newPin); pinnedMessage.value=if(!msg.isPinned) messages.getOrNull(idx) else null
    // Unpinning every pinned message before pinning the chosen one keeps at most one pin on the
    // server. Reversing the order would clear the new pin.
    scope.launch { try { db.collection("chatRooms").document(room.id).collection("messages").whereEqualTo("isPinned",true).get().await().documents.forEach{it.reference.update("isPinned",false).await()}; if(newPin)db.collection("chatRooms").document(room.id).collection("messages").document(msg.id).update("isPinned",true).await() }catch(e:Exception){Log.e("CHAT","Pin: ${e.message}")} }
}

internal fun react(msg: ChatMessage, emoji: String, currentUser: ChatUser, messages: SnapshotStateList<ChatMessage>, scope: kotlinx.coroutines.CoroutineScope, db: com.google.firebase.firestore.FirebaseFirestore, room: ChatRoom) {
    val reactions=msg.reactions.toMutableMap(); val list=reactions[emoji]?.toMutableList()?:mutableListOf()
    if(currentUser.uid in list) list.remove(currentUser.uid) else list.add(currentUser.uid)
    // An emoji with no users left is dropped, so {"like": [me]} toggled by me becomes {}.
    if(list.isEmpty()) reactions.remove(emoji) else reactions[emoji]=list
    val idx=messages.indexOfFirst{it.id==msg.id}; if(idx>=0) messages[idx]=messages[idx].copy(reactions=reactions)
    scope.launch { try { db.collection("chatRooms").document(room.id).collection("messages").document(msg.id).update("reactions",reactions).await() }catch(e:Exception){Log.e("CHAT","React: ${e.message}")} }
}
