/*
 * Shows the chat entry screen for whoever is logged in, and offers officer or member login when
 * nobody is. Once a user is known, a launched effect refreshes a member's block flag and then
 * saves the profile, saves the FCM token and seeds the group rooms. A lifecycle observer passes
 * every lifecycle event to updateOnlineStatus. Two Firestore snapshot listeners keep the contacts,
 * the blocked set and the group rooms live. The nav and openRoom states switch between this list
 * and ChatConversationScreen, and the block and delete-chat dialogs show while their target states
 * are non-null.
 */
package com.elderix.app.ui.screens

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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.elderix.app.data.MemberSessionManager
import com.elderix.app.data.SessionManager
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.util.UUID

/**
 * Chat for a logged-in officer or member: the groups and contacts list, and the conversation
 * opened from it. With neither session, it offers officer and member login instead. The uid is
 * the officer's user id or the member's member id, used for chatUsers, rooms and push alike.
 */
@Composable
fun ChatScreen(
    onBack: () -> Unit,
    onNavigateToLogin: () -> Unit,
    onNavigateToMemberLogin: () -> Unit
) {
    val context = LocalContext.current
    val officerSession = remember { SessionManager(context) }
    val memberSession = remember { MemberSessionManager(context) }
    // This is computed once and remembered, so a login or logout made while the screen stays
    // composed is not picked up. The officer session is checked first and wins if both are logged
    // in. Officers get their numeric user id as a string and are built without the blocked
    // argument, while members carry the session's isChatBlocked.
    val sessionUser = remember {
        when {
            officerSession.isLoggedIn() -> ChatUser(officerSession.getUserId().toString(), officerSession.getName(), officerSession.getAvatarUrl(), true)
            memberSession.isLoggedIn() -> ChatUser(memberSession.getMemberId(), memberSession.getName(), memberSession.getPhotoUrl(), false, memberSession.isChatBlocked())
            else -> null
        }
    }

    // With no session, only the header and the two login buttons are drawn. The early return skips
    // Firestore, the effects and the listeners entirely.
    if (sessionUser == null) {
        Column(modifier = Modifier.fillMaxSize().background(C_SaffronBg)) {
            Row(modifier = Modifier.fillMaxWidth().background(Brush.horizontalGradient(listOf(C_SaffronDark, C_Saffron))).padding(horizontal = 4.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = Color.White) }
                Text("AGRK Chat", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
            Column(modifier = Modifier.fillMaxSize().padding(32.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                Text("💬", fontSize = 48.sp)
                Spacer(modifier = Modifier.height(12.dp))
                Text("Login to chat", fontSize = 20.sp, fontWeight = FontWeight.Bold, color = C_SaffronDark)
                Text("Chat is open to AGRK officers and members.", fontSize = 13.sp, color = Color.Gray, textAlign = TextAlign.Center)
                Spacer(modifier = Modifier.height(24.dp))
                Button(onClick = onNavigateToLogin, modifier = Modifier.fillMaxWidth(), colors = ButtonDefaults.buttonColors(containerColor = C_Saffron)) { Text("Officer Login", color = Color.White) }
                Spacer(modifier = Modifier.height(8.dp))
                OutlinedButton(onClick = onNavigateToMemberLogin, modifier = Modifier.fillMaxWidth()) { Text("Member Login", color = C_SaffronDark) }
            }
        }
        return
    }

    val db = remember { FirebaseFirestore.getInstance() }
    val scope = rememberCoroutineScope()
    // me is held as state so the effect below can replace it with the refreshed block flag and
    // trigger a recomposition. copy keeps uid, so that update does not restart the effects keyed
    // on me.uid.
    var me by remember { mutableStateOf(sessionUser) }
    var nav by remember { mutableStateOf(ChatNav.LIST) }
    var openRoom by remember { mutableStateOf<ChatRoom?>(null) }
    var contacts by remember { mutableStateOf<List<ChatContact>>(emptyList()) }
    var groups by remember { mutableStateOf<List<ChatRoom>>(emptyList()) }
    val blockedSet = remember { mutableStateOf<Set<String>>(emptySet()) }
    val blockTarget = remember { mutableStateOf<ChatContact?>(null) }
    val deleteChatTarget = remember { mutableStateOf<ChatContact?>(null) }
    val isDeletingChat = remember { mutableStateOf(false) }

    // This runs once per uid, and its steps run one after another inside the coroutine. A member's
    // chatBlocked flag is read from the server before saveUserProfile runs, so the profile is
    // written with the refreshed value.
    LaunchedEffect(me.uid) {
        if (!me.isOfficer) {
            // An officer's block lives in chatUsers: read it before the profile save rewrites the
            // document from the session.
            try {
                // The empty catch keeps the session's cached flag on any failure. A missing field
                // gives null, so the session is left unchanged as well.
                db.collection("chatUsers").document(me.uid).get().await().getBoolean("chatBlocked")
                    ?.let { memberSession.updateChatBlocked(it) }
            } catch (e: Exception) {}
            me = me.copy(isChatBlocked = memberSession.isChatBlocked())
        }
        // If the session holds no Firebase uid, a fresh random UUID is used, so each run of this
        // effect can pass a different value.
        val fbUid = (if (me.isOfficer) officerSession.getFirebaseUid() else memberSession.getFirebaseUid())
            .ifEmpty { UUID.randomUUID().toString() }
        saveUserProfile(db, me, fbUid, officerSession, memberSession)
        saveFcmToken(me)
        seedChatGroups(db)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner and the uid, the observer is re-registered whenever either
    // changes. It forwards every event, not only start and stop, to updateOnlineStatus.
    // ChatScreenObserverDisposable is returned as the effect's disposal.
    DisposableEffect(lifecycleOwner, me.uid) {
        val observer = LifecycleEventObserver { _, event -> updateOnlineStatus(db, me, event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        ChatScreenObserverDisposable(lifecycleOwner, observer)
    }

    DisposableEffect(me.uid) {
        val users = db.collection("chatUsers").addSnapshotListener { snap, _ ->
            if (snap == null) return@addSnapshotListener
            // The user's own document is left out of the contacts. Missing fields become "", false
            // or 0, and a 0 lastSeen later shows as "Offline" on the card. A null snapshot, which
            // happens on listener errors, keeps the previous lists.
            contacts = snap.documents.filter { it.id != me.uid }.map { doc ->
                ChatContact(
                    userId      = doc.id,
                    name        = doc.getString("name") ?: "",
                    designation = doc.getString("designation") ?: "",
                    avatarUrl   = doc.getString("avatarUrl") ?: "",
                    state       = doc.getString("state") ?: "",
                    isOfficer   = doc.getBoolean("isOfficer") ?: false,
                    lastSeen    = doc.getTimestamp("lastSeen")?.toDate()?.time ?: 0L,
                    isOnline    = doc.getBoolean("isOnline") ?: false
                )
            }
            // Built from the same snapshot as the contacts, this set includes every document with
            // chatBlocked true, the user's own one included, so block labels and the list update
            // together.
            blockedSet.value = snap.documents.filter { it.getBoolean("chatBlocked") == true }.map { it.id }.toSet()
        }
        // The group order is fixed, members first and then officers. A group whose document is not
        // in the snapshot yet is dropped by mapNotNull, so the list can be short or empty until
        // seedChatGroups has written both rooms.
        val rooms = db.collection("chatRooms").whereEqualTo("isGroup", true).addSnapshotListener { snap, _ ->
            if (snap == null) return@addSnapshotListener
            // The officers' group is listed for officers only.
            groups = listOf(MEMBERS_GROUP_ID, OFFICERS_GROUP_ID).filter { me.isOfficer || it != OFFICERS_GROUP_ID }
                .mapNotNull { id -> snap.documents.firstOrNull { it.id == id } }
                .map { doc ->
                    ChatRoom(doc.id, doc.getString("name") ?: "", "", true, doc.getString("lastMessage") ?: "",
                        doc.getTimestamp("lastTime")?.toDate()?.time ?: 0L)
                }
        }
        // Both listeners are removed when the screen leaves composition or the uid changes, so
        // they do not keep firing into stale state.
        onDispose { users.remove(); rooms.remove() }
    }

    // The delegated var is copied to a local val so the null check can smart-cast it.
    val room = openRoom
    if (nav == ChatNav.CHAT && room != null) {
        // The back callback resets both nav and openRoom. Returning here means the list and both
        // dialogs are not composed while a conversation is open.
        ChatConversationScreen(room, me, db) { nav = ChatNav.LIST; openRoom = null }
        return
    }
    // remember keeps one lambda instance across recompositions. It writes to the captured state
    // holders, so the room is set before nav switches.
    val onOpenChat = remember { { r: ChatRoom -> openRoom = r; nav = ChatNav.CHAT } }

    Column(modifier = Modifier.fillMaxSize().background(C_SaffronBg)) {
        Row(modifier = Modifier.fillMaxWidth().background(Brush.horizontalGradient(listOf(C_SaffronDark, C_Saffron))).padding(horizontal = 4.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = Color.White) }
            Column {
                Text("AGRK Chat", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text("${me.name}  •  ${if (me.isOfficer) "Officer" else "Member"}", color = Color.White.copy(alpha = 0.8f), fontSize = 11.sp)
            }
        }
        // Items go in this order: the Groups header, the groups keyed by room id, the Contacts
        // header, a placeholder when there are no contacts, and then the contacts.
        LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            item { Text("Groups", color = C_SaffronDark, fontSize = 13.sp, fontWeight = FontWeight.Bold) }
            items(groups, key = { it.id }) { g ->
                Card(modifier = Modifier.fillMaxWidth().clickable { onOpenChat(g) }, shape = RoundedCornerShape(12.dp), colors = CardDefaults.cardColors(containerColor = Color.White)) {
                    Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Box(modifier = Modifier.size(44.dp).clip(CircleShape).background(C_SaffronLight), contentAlignment = Alignment.Center) { Text("👥", fontSize = 20.sp) }
                        Spacer(modifier = Modifier.width(12.dp))
                        Column(modifier = Modifier.weight(1f)) {
                            Text(g.name, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                            Text(g.lastMessage, fontSize = 12.sp, color = Color.Gray, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        }
                        Text(timeAgo(g.lastTime), fontSize = 10.sp, color = Color.Gray)
                    }
                }
            }
            item { Text("Contacts", color = C_SaffronDark, fontSize = 13.sp, fontWeight = FontWeight.Bold) }
            if (contacts.isEmpty()) item { Text("No contacts yet.", color = Color.Gray, fontSize = 13.sp) }
            // The contacts are keyed by userId, so rows keep their state when the list reorders.
            // Every row shares the null content type.
            items(
                contacts.size,
                key = ChatListItemKey({ (it as ChatContact).userId }, contacts),
                contentType = ChatListItemContentType({ null }, contacts)
            ) { ChatListItemContent(contacts, me, onOpenChat, blockedSet, blockTarget, deleteChatTarget)(this, it) }
        }
    }

    // blocked is read from the live set while the dialog is shown. The dialog is dismissed before
    // the write launches, and toggleChatBlocked receives the status as it was when the button was
    // pressed.
    blockTarget.value?.let { c ->
        val blocked = c.userId in blockedSet.value
        AlertDialog(
            onDismissRequest = { blockTarget.value = null },
            confirmButton = {
                Button(
                    onClick = { blockTarget.value = null; scope.launch { toggleChatBlocked(db, c, blocked) } },
                    colors = ButtonDefaults.buttonColors(containerColor = if (blocked) C_MemberGreen else Color.Red)
                ) { Text(if (blocked) "Yes, Unblock" else "Yes, Block", color = Color.White) }
            },
            dismissButton = { TextButton(onClick = { blockTarget.value = null }) { Text("Cancel") } },
            title = { Text(if (blocked) "Unblock ${c.name}?" else "Block ${c.name}?", fontWeight = FontWeight.Bold) },
            text = { Text(if (blocked) "${c.name} will be able to send messages again." else "${c.name} will only be able to read messages.") }
        )
    }

    // The direct room id comes from both uids through buildDirectRoomId. Both buttons are disabled
    // while isDeletingChat is true, so repeated taps cannot start a second delete or close the
    // dialog mid-delete.
    deleteChatTarget.value?.let { c ->
        AlertDialog(
            onDismissRequest = ClearDeleteChatTarget(deleteChatTarget),
            confirmButton = {
                Button(
                    onClick = ConfirmDeleteChat(scope, isDeletingChat, db, buildDirectRoomId(me.uid, c.userId), deleteChatTarget),
                    enabled = !isDeletingChat.value,
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Red)
                ) { ConfirmButtonLabel(isDeletingChat)(this) }
            },
            dismissButton = { TextButton(onClick = ClearDeleteChatTarget(deleteChatTarget), enabled = !isDeletingChat.value) { Text("Cancel") } },
            icon = { Icon(Icons.Default.Delete, null, tint = Color.Red) },
            title = { Text("Delete Chat?", fontWeight = FontWeight.Bold) },
            text = { Text("All messages between you and ${c.name} will be permanently deleted for both users. Cannot be undone.") }
        )
    }
}
