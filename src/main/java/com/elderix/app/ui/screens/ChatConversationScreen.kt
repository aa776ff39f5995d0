/*
 * Shows one chat room: a header with avatar, name, presence or room subtitle and a menu, then
 * pinned, restricted, edit and reply banners, the message list, an input row and several dialogs.
 * Three Firestore listeners feed it: the whole chatUsers collection for a name cache, the room's
 * messages subcollection in ascending timestamp order, and, for direct rooms only, the peer's
 * chatUsers document for presence. Each listener is registered in a DisposableEffect and removed
 * in its onDispose. The screen state lives in remembered MutableState holders, and several holders
 * are passed whole to helpers such as sendOrEdit, clearChatMessages and MessageListItemContent,
 * which lets those helpers read and set the current value when they run.
 */
package com.elderix.app.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import kotlinx.coroutines.launch

/**
 * room.id addresses chatRooms/{id}, currentUser.uid drives read receipts, reactions and presence
 * lookup, and onBack is called by both the system back gesture and the header arrow.
 */
@Composable
fun ChatConversationScreen(
    room        : ChatRoom,
    currentUser : ChatUser,
    db          : FirebaseFirestore,
    onBack      : () -> Unit
) {
    // Coroutines launched here are cancelled when this screen leaves composition.
    val scope     = rememberCoroutineScope()
    // The controller can be null; it is only forwarded to sendOrEdit.
    val keyboard  = LocalSoftwareKeyboardController.current
    val listState = rememberLazyListState()

    // A snapshot-state list, so the listener's add, replace and remove calls trigger recomposition
    // and change the size key that drives auto-scroll.
    val messages      = remember { mutableStateListOf<ChatMessage>() }
    // Holder and delegate view the same state: the holder goes to helpers, the delegate is used
    // locally. The same pairing is repeated below.
    val inputTextState = remember { mutableStateOf("") }
    var inputText     by inputTextState
    val isSendingState = remember { mutableStateOf(false) }
    var isSending     by isSendingState
    // Written only by the presence listener, so these stay false and 0 in group rooms.
    var isPeerOnline  by remember { mutableStateOf(false) }
    var peerLastSeen  by remember { mutableStateOf(0L) }
    // Recomputed after every message snapshot; null hides the pinned banner.
    val pinnedMsgState = remember { mutableStateOf<ChatMessage?>(null) }
    var pinnedMsg     by pinnedMsgState
    // Nothing in this function sets it back to true, so once closed the banner stays hidden for
    // the rest of this composition, even if another message is pinned.
    var showPinned    by remember { mutableStateOf(true) }
    // Non-null puts the input into edit mode; the LaunchedEffect on editingMsg copies its text
    // into the field.
    val editingMsgState = remember { mutableStateOf<ChatMessage?>(null) }
    var editingMsg    by editingMsgState
    val replyingToState = remember { mutableStateOf<ChatMessage?>(null) }
    var replyingTo    by replyingToState
    // Each of these three targets opens its dialog while non-null.
    val deleteTargetState = remember { mutableStateOf<ChatMessage?>(null) }
    var deleteTarget  by deleteTargetState
    val reactTargetState = remember { mutableStateOf<ChatMessage?>(null) }
    var reactTarget   by reactTargetState
    val readByTargetState = remember { mutableStateOf<ChatMessage?>(null) }
    var readByTarget  by readByTargetState
    val showClearConfState = remember { mutableStateOf(false) }
    var showClearConf by showClearConfState
    // While true the clear dialog cannot be dismissed and its buttons are disabled.
    val isClearingState = remember { mutableStateOf(false) }
    var isClearing    by isClearingState
    var showMoreMenu  by remember { mutableStateOf(false) }
    // Map of userId → name, shown in the read-by list
    var userNameCache by remember { mutableStateOf<Map<String, String>>(emptyMap()) }

    val isOfficer    = currentUser.isOfficer
    // Officers are never restricted. Example: isOfficer false with isChatBlocked true gives true;
    // isOfficer true with isChatBlocked true gives false.
    val isRestricted = !currentUser.isOfficer && currentUser.isChatBlocked

    BackHandler { onBack() }

    // Load all user names for the read-by list
    DisposableEffect(Unit) {
        // Listens to the whole collection, and each snapshot rebuilds the map from scratch rather
        // than merging changes.
        val users = db.collection("chatUsers").addSnapshotListener { snap, _ ->
            if (snap != null) {
                // Documents lacking userId or name are dropped; if two documents share a userId,
                // toMap keeps the later one.
                userNameCache = snap.documents.mapNotNull { doc ->
                    val id   = doc.getString("userId")   ?: return@mapNotNull null
                    val name = doc.getString("name")     ?: return@mapNotNull null
                    id to name
                }.toMap()
            }
        }
        onDispose { users.remove() }
    }

    // Keyed on room.id, so a different room removes this listener and subscribes to the new room's
    // messages.
    DisposableEffect(room.id) {
        // Because of the ascending order, the first snapshot reports every document as ADDED in
        // timestamp order, so appending builds a sorted list.
        val roomMessages = db.collection("chatRooms").document(room.id)
            .collection("messages")
            .orderBy("timestamp", Query.Direction.ASCENDING)
            .addSnapshotListener { snap, _ ->
                if (snap == null) return@addSnapshotListener
                snap.documentChanges.forEach { change ->
                    val doc   = change.document
                    // Missing fields fall back to empty values; a missing timestamp becomes 0L.
                    // The casts for reactions and readBy check only that the field is a Map or
                    // List, otherwise they give empty collections.
                    val msg   = ChatMessage(
                        id           = doc.id,
                        senderId     = doc.getString("senderId")     ?: "",
                        senderName   = doc.getString("senderName")   ?: "",
                        senderIsOfficer = doc.getBoolean("isOfficer") ?: false,
                        text         = doc.getString("text")         ?: "",
                        timestamp    = doc.getTimestamp("timestamp")?.toDate()?.time ?: 0L,
                        isEdited     = doc.getBoolean("isEdited")    ?: false,
                        isDeleted    = doc.getBoolean("isDeleted")   ?: false,
                        isPinned     = doc.getBoolean("isPinned")    ?: false,
                        replyToId    = doc.getString("replyToId")    ?: "",
                        replyToText  = doc.getString("replyToText")  ?: "",
                        replyToName  = doc.getString("replyToName")  ?: "",
                        reactions    = (doc.get("reactions") as? Map<String, List<String>>) ?: emptyMap(),
                        readBy       = (doc.get("readBy")    as? List<String>)              ?: emptyList()
                    )
                    // Matches the enum constant names. ADDED skips ids already present, MODIFIED
                    // replaces in place so position is kept and ignores unknown ids, REMOVED drops
                    // every entry with that id.
                    when (change.type.name) {
                        "ADDED"    -> { if (messages.none { it.id == msg.id }) messages.add(msg) }
                        "MODIFIED" -> { val i = messages.indexOfFirst { it.id == msg.id }; if (i >= 0) messages[i] = msg }
                        "REMOVED"  -> messages.removeAll { it.id == msg.id }
                    }
                    // Mark as read: if this message is from someone else and we haven't read it yet
                    if (msg.senderId != currentUser.uid && !msg.readBy.contains(currentUser.uid)) {
                        // update() returns a Task that is not awaited, so the coroutine only
                        // issues the write. The write comes back as a MODIFIED change whose readBy
                        // now contains this uid, so the condition is false on that pass and the
                        // loop stops.
                        scope.launch {
                            // arrayUnion adds the uid only if absent, so repeated triggers never
                            // duplicate it.
                            doc.reference.update("readBy", FieldValue.arrayUnion(currentUser.uid))
                        }
                    }
                }
                // Takes the last pinned, undeleted message in list order, which is the newest by
                // timestamp.
                pinnedMsg = messages.lastOrNull { it.isPinned && !it.isDeleted }
            }
        onDispose { roomMessages.remove() }
    }

    // Presence listener, only for direct rooms; it stays null in group rooms.
    DisposableEffect(room.id) {
        var peerPresence: ListenerRegistration? = null
        if (!room.isGroup) {
            // An empty result registers nothing, leaving the subtitle at "Offline".
            val peerUid = getOtherUid(room.id, currentUser.uid)
            if (peerUid.isNotEmpty()) {
                peerPresence = db.collection("chatUsers").document(peerUid)
                    .addSnapshotListener { snap, _ ->
                        if (snap != null) {
                            // A missing isOnline counts as offline, and a missing lastSeen becomes
                            // 0, which the subtitle treats as never seen.
                            isPeerOnline = snap.getBoolean("isOnline") ?: false
                            peerLastSeen = snap.getTimestamp("lastSeen")?.toDate()?.time ?: 0L
                        }
                    }
            }
        }
        // Null-safe call because group rooms never register a listener.
        onDispose { peerPresence?.remove() }
    }

    // Keyed on size, so it runs on adds and removals but not on in-place edits. With 10 messages
    // it scrolls to index 9; the empty-state item exists only when the list is empty, so the last
    // index is always a message.
    LaunchedEffect(messages.size) {
        if (messages.isNotEmpty()) listState.animateScrollToItem(messages.size - 1)
    }

    // Entering edit mode loads the message text; clearing editingMsg empties the field.
    LaunchedEffect(editingMsg) { inputText = editingMsg?.text ?: "" }

    // Group rooms are told apart by comparing the id with OFFICERS_GROUP_ID. Direct rooms show
    // online first, then last seen if it is above 0, else "Offline".
    val roomSubtitle = if (room.isGroup)
        if (room.id == OFFICERS_GROUP_ID) "Officers only  •  All Admin"
        else "Officers + Members  •  Officers are Admin"
    else when {
        isPeerOnline  -> "🟢 Online"
        peerLastSeen > 0 -> "Last seen: ${timeAgo(peerLastSeen)}"
        else          -> "Offline"
    }

    Column(modifier = Modifier.fillMaxSize().background(C_SaffronBg), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        // The header Box layers three children: back arrow at start, title centred, actions at
        // end.
        Box(modifier = Modifier.fillMaxWidth().background(Brush.horizontalGradient(listOf(C_SaffronDark, C_Saffron))).padding(horizontal = 4.dp, vertical = 10.dp), contentAlignment = Alignment.TopStart) {
            IconButton(onClick = onBack, modifier = Modifier.align(Alignment.CenterStart), content = chatBackArrowIcon)
            // The 52dp horizontal padding keeps the centred title clear of the side buttons.
            Row(modifier = Modifier.align(Alignment.Center).padding(horizontal = 52.dp), verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.size(36.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.2f)), contentAlignment = Alignment.Center) {
                    // Without an avatar URL, groups show an emoji and direct rooms show the
                    // uppercased first letter of the name, which is empty if the name is empty.
                    if (room.avatarUrl.isNotEmpty()) AsyncImage(model = room.avatarUrl, contentDescription = null, modifier = Modifier.fillMaxSize().clip(CircleShape))
                    else Text(if (room.isGroup) "👥" else room.name.take(1).uppercase(), color = Color.White, fontSize = if (room.isGroup) 18.sp else 16.sp, fontWeight = FontWeight.Bold)
                }
                Spacer(modifier = Modifier.width(10.dp))
                Column {
                    Text(room.name, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis, maxLines = 1)
                    // Green only for an online peer in a direct room.
                    Text(roomSubtitle, color = if (isPeerOnline && !room.isGroup) Color(0xFF80FF80) else Color.White.copy(alpha = 0.7f), fontSize = 11.sp)
                }
            }
            Row(modifier = Modifier.align(Alignment.CenterEnd).padding(end = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                // ADMIN badge — officers only
                if (isOfficer && room.isGroup) {
                    Box(modifier = Modifier.clip(RoundedCornerShape(6.dp)).background(Color(0xFFFFD700)).padding(horizontal = 6.dp, vertical = 2.dp), contentAlignment = Alignment.TopStart) {
                        Text("ADMIN", color = C_SaffronDark, fontSize = 9.sp, fontWeight = FontWeight.ExtraBold)
                    }
                    Spacer(modifier = Modifier.width(2.dp))
                }
                // 3-dot more menu
                Box {
                    IconButton(onClick = { showMoreMenu = true }, content = chatMoreMenuIcon)
                    DropdownMenu(expanded = showMoreMenu, onDismissRequest = { showMoreMenu = false }) {
                        // The item only opens the confirmation dialog; clearing happens from that
                        // dialog.
                        DropdownMenuItem(
                            text = { Text(if (room.isGroup) "🗑️ Clear All Messages" else "🗑️ Delete Conversation") },
                            onClick = { showMoreMenu = false; showClearConf = true }
                        )
                    }
                }
            }
        }

        if (pinnedMsg != null && showPinned) {
            Row(modifier = Modifier.fillMaxWidth().background(C_PinnedYellow).padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Default.PushPin, null, modifier = Modifier.size(16.dp), tint = C_SaffronDark)
                Spacer(modifier = Modifier.width(6.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text("📌 Pinned", color = C_SaffronDark, fontSize = 10.sp, fontWeight = FontWeight.Bold)
                    // pinnedMsg was checked non-null just above in the same pass.
                    Text(pinnedMsg!!.text, color = Color(0xFF333333), fontSize = 12.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                }
                // Hides the banner locally; the message stays pinned.
                IconButton(onClick = { showPinned = false }, modifier = Modifier.size(24.dp), content = chatClosePinnedIcon)
            }
        }

        // Shown only when restricted, matching the disabled input below.
        if (isRestricted) {
            Box(modifier = Modifier.fillMaxWidth().background(C_SaffronDark).padding(horizontal = 16.dp, vertical = 6.dp), contentAlignment = Alignment.TopStart) {
                Text("⚠️ You can only read messages — sending is disabled", modifier = Modifier.fillMaxWidth(), color = Color.White, fontSize = 12.sp, textAlign = TextAlign.Center)
            }
        }

        if (editingMsg != null) {
            Row(modifier = Modifier.fillMaxWidth().background(Color(0xFFFFE0B2)).padding(horizontal = 16.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Default.Edit, null, modifier = Modifier.size(16.dp), tint = C_SaffronDark)
                Spacer(modifier = Modifier.width(8.dp))
                Text("Editing message...", modifier = Modifier.weight(1f), color = C_SaffronDark, fontSize = 12.sp)
                // Clears both the edit target and the typed text, leaving the field empty.
                IconButton(onClick = { editingMsg = null; inputText = "" }, modifier = Modifier.size(24.dp), content = chatCancelEditIcon)
            }
        }

        if (replyingTo != null) {
            Row(modifier = Modifier.fillMaxWidth().background(C_ReplyBg).padding(horizontal = 16.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.width(3.dp).height(36.dp).background(C_Saffron))
                Spacer(modifier = Modifier.width(8.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(replyingTo!!.senderName, color = C_SaffronDark, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                    Text(replyingTo!!.text, color = Color.Gray, fontSize = 12.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                }
                // Clears only the reply target; the typed text is kept.
                IconButton(onClick = { replyingTo = null }, modifier = Modifier.size(24.dp), content = chatCancelReplyIcon)
            }
        }

        // weight(1f) lets the list take all height left between the banners and the input row.
        LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth(), state = listState, contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            if (messages.isEmpty()) item { Box(modifier = Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) { Text("No messages yet.\nSay Jai Ram ji! 🙏", color = Color.Gray, fontSize = 13.sp, textAlign = TextAlign.Center) } }
            // Items are keyed by message id, so Compose keeps per-item state when entries shift.
            // MessageListItemContent builds each row from the shared state holders and is then
            // invoked with the item scope and index.
            items(
                messages.size,
                key = MessageListItemKey({ (it as ChatMessage).id }, messages),
                contentType = MessageListItemContentType({ null }, messages)
            ) { MessageListItemContent(messages, currentUser, isOfficer, room, editingMsgState, deleteTargetState, replyingToState, messages, scope, pinnedMsgState, db, reactTargetState, readByTargetState)(this, it) }
        }

        Row(modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 8.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // When restricted, input is both disabled and ignored in onValueChange. The Send IME
            // action calls the same sendOrEdit as the button.
            OutlinedTextField(
                value         = inputText,
                onValueChange = { if (!isRestricted) inputText = it },
                modifier      = Modifier.weight(1f),
                enabled       = !isRestricted,
                placeholder   = { Text(text = when { isRestricted -> "Sending disabled..."; editingMsg != null -> "Edit your message..."; replyingTo != null -> "Type your reply..."; else -> "Type a message..." }, fontSize = 13.sp) },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                keyboardActions = KeyboardActions(onSend = { sendOrEdit(isRestricted, messages, scope, keyboard, inputTextState, isSendingState, editingMsgState, db, room, replyingToState, currentUser) }),
                maxLines = 4,
                shape  = RoundedCornerShape(24.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor   = Color(0xFFFFF8F0),
                    unfocusedContainerColor = Color(0xFFFFF8F0),
                    disabledContainerColor  = Color(0xFFFFF3E0),
                    focusedBorderColor      = if (editingMsg != null) C_SaffronDark else C_Saffron,
                    unfocusedBorderColor    = C_SaffronLight,
                    disabledBorderColor     = Color(0xFFFFCCBC)
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Colour priority is restricted, then editing, then non-blank text, then a light idle
            // colour. Example: "  " trims to empty, so the light colour is used. onClick stays
            // active; isRestricted is passed into sendOrEdit.
            FloatingActionButton(
                onClick           = { sendOrEdit(isRestricted, messages, scope, keyboard, inputTextState, isSendingState, editingMsgState, db, room, replyingToState, currentUser) },
                modifier          = Modifier.size(48.dp),
                containerColor    = if (isRestricted) Color(0xFFFFCCBC) else if (editingMsg != null) C_SaffronDark else if (inputText.trim().isNotEmpty()) C_Saffron else C_SaffronLight,
                elevation         = FloatingActionButtonDefaults.elevation(2.dp)
            ) {
                // Spinner while isSending is true, otherwise a check mark in edit mode or a send
                // arrow.
                if (isSending) CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
                else Icon(if (editingMsg != null) Icons.Default.Check else Icons.AutoMirrored.Filled.Send, null, tint = Color.White)
            }
        }
    }

    // Closing the dialog by dismissal or Cancel goes through ClearDeleteTarget; the confirm action
    // is built by DeleteMessageAction.
    deleteTarget?.let { msg ->
        AlertDialog(
            onDismissRequest = ClearDeleteTarget(deleteTargetState),
            confirmButton = {
                Button(
                    onClick = DeleteMessageAction(msg, messages, scope, db, room, deleteTargetState),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Red)
                ) { Text("Delete", color = Color.White) }
            },
            dismissButton = { TextButton(onClick = ClearDeleteTarget(deleteTargetState)) { Text("Cancel") } },
            icon  = { Icon(Icons.Default.Delete, null, tint = Color.Red) },
            title = { Text("Delete Message?", fontWeight = FontWeight.Bold) },
            text  = { Text("This message will be deleted for everyone.") }
        )
    }

    // Confirm is disabled and dismissal ignored while isClearing is true, so a second clear cannot
    // start from this dialog during the first.
    if (showClearConf) {
        AlertDialog(
            onDismissRequest = { if (!isClearing) showClearConf = false },
            confirmButton = {
                Button(
                    onClick = { clearChatMessages(scope, isClearingState, db, room, messages, pinnedMsgState, showClearConfState) },
                    enabled = !isClearing,
                    colors  = ButtonDefaults.buttonColors(containerColor = Color.Red)
                ) {
                    if (isClearing) CircularProgressIndicator(modifier = Modifier.size(16.dp), color = Color.White, strokeWidth = 2.dp)
                    else Text(if (room.isGroup) "Clear All" else "Delete", color = Color.White)
                }
            },
            dismissButton = { TextButton(onClick = { showClearConf = false }, enabled = !isClearing) { Text("Cancel") } },
            icon  = { Icon(Icons.Default.Delete, null, tint = Color.Red) },
            title = { Text(if (room.isGroup) "Clear All Messages?" else "Delete Conversation?", fontWeight = FontWeight.Bold) },
            text  = {
                Text(
                    if (room.isGroup) "All messages will be permanently deleted for everyone. Cannot be undone."
                    else "All messages in this chat will be permanently deleted for both users. Cannot be undone.",
                    fontSize = 14.sp
                )
            }
        )
    }

    // Highlights each emoji whose reaction list already holds this uid; confirmButton is empty, so
    // the dialog closes by tapping an emoji or dismissing.
    reactTarget?.let { msg ->
        AlertDialog(
            onDismissRequest = { reactTarget = null },
            confirmButton    = {},
            title = { Text("React", fontWeight = FontWeight.Bold) },
            text  = {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    QUICK_REACTIONS.forEach { emoji ->
                        val reacted = msg.reactions[emoji]?.contains(currentUser.uid) == true
                        Box(
                            modifier = Modifier.size(44.dp).clip(CircleShape)
                                .background(if (reacted) Color(0xFFFFE0B2) else Color.Transparent)
                                .clickable {
                                    // Closes the dialog before calling react.
                                    reactTarget = null
                                    react(msg, emoji, currentUser, messages, scope, db, room)
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(emoji, fontSize = 24.sp)
                        }
                    }
                }
            }
        )
    }

    // Title wording: a count of 1 gives "person", any other count including 0 gives "people".
    readByTarget?.let { msg ->
        AlertDialog(
            onDismissRequest = { readByTarget = null },
            confirmButton = { TextButton(onClick = { readByTarget = null }) { Text("Close") } },
            icon  = { Icon(Icons.Default.Check, null, tint = C_ReadBlue) },
            title = { Text("Read by ${msg.readBy.size} ${if (msg.readBy.size == 1) "person" else "people"}", fontWeight = FontWeight.Bold) },
            text  = {
                if (msg.readBy.isEmpty()) {
                    Text("No one has read this yet.", color = Color.Gray)
                } else {
                    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        msg.readBy.forEach { uid ->
                            val name = userNameCache[uid] ?: uid
                            val isMe = uid == currentUser.uid
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // The current user gets the saffron circle, everyone else the
                                // officer-badge colour.
                                Box(modifier = Modifier.size(32.dp).clip(CircleShape).background(if (isMe) C_Saffron else C_OfficerBadge), contentAlignment = Alignment.Center) {
                                    Text(name.take(1).uppercase(), color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                                }
                                Spacer(modifier = Modifier.width(10.dp))
                                Column {
                                    Text(if (isMe) "$name (You)" else name, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                                    Text("Read", color = C_ReadBlue, fontSize = 11.sp)
                                }
                            }
                        }
                    }
                }
            }
        )
    }
}
