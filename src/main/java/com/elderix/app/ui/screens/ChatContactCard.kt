/*
 * Renders one row of the chat contacts list and builds the click handlers that open its
 * confirmation dialogs. blockAction and deleteAction return lambdas that only store the contact in
 * the MutableState they are given, so a dialog that watches that state can appear; they write
 * nothing to the server themselves. ContactCard draws the contact from the ChatContact fields. It
 * takes isBlocked and canModerate from the caller and reports taps through onOpen, onBlock and
 * onDelete.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

/** Marks the contact for the block/unblock dialog. */
fun blockAction(contact: ChatContact, blockTarget: MutableState<ChatContact?>): () -> Unit = { blockTarget.value = contact }

/** Marks the contact for the delete-chat dialog. */
fun deleteAction(contact: ChatContact, deleteChatTarget: MutableState<ChatContact?>): () -> Unit = { deleteChatTarget.value = contact }

/**
 * One chat contact: avatar with an online dot, name with an officer or member badge, designation
 * and state, and online or last-seen time. canModerate adds Block/Unblock and Delete Chat.
 */
@Composable
fun ContactCard(
    contact: ChatContact,
    isBlocked: Boolean,
    canModerate: Boolean,
    onBlock: () -> Unit,
    onDelete: () -> Unit,
    onOpen: () -> Unit
) {
    // The whole card opens the chat on tap. The Block and Delete buttons inside take their own
    // taps, so those taps do not reach onOpen.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onOpen),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Box {
                // The avatar is a 44dp circle. If avatarUrl is empty, it shows the first letter of
                // the name in upper case, so "ravi" shows "R". An empty name leaves the circle
                // blank.
                Box(modifier = Modifier.size(44.dp).clip(CircleShape).background(C_SaffronLight), contentAlignment = Alignment.Center) {
                    if (contact.avatarUrl.isNotEmpty()) AsyncImage(model = contact.avatarUrl, contentDescription = null, modifier = Modifier.fillMaxSize().clip(CircleShape))
                    else Text(contact.name.take(1).uppercase(), color = C_SaffronDark, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                }
                // The dot is aligned to the bottom-end of the outer Box, so it overlaps the
                // avatar's corner. The 2dp white ring sets it apart from the photo underneath.
                if (contact.isOnline) Box(modifier = Modifier.align(Alignment.BottomEnd).size(12.dp).clip(CircleShape).background(C_OnlineGreen).border(2.dp, Color.White, CircleShape))
            }
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives this column all the width left over, so the moderation buttons at
            // the row's end keep their natural size.
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // fill = false lets a long name shrink and end in an ellipsis without
                    // stretching a short one. This keeps the badge right after the name.
                    Text(contact.name, fontSize = 15.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f, fill = false))
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(if (contact.isOfficer) "Officer" else "Member", fontSize = 9.sp, color = Color.White,
                        modifier = Modifier.clip(RoundedCornerShape(3.dp)).background(if (contact.isOfficer) C_OfficerBadge else C_MemberGreen).padding(horizontal = 4.dp, vertical = 1.dp))
                    if (isBlocked) {
                        Spacer(modifier = Modifier.width(4.dp))
                        Text("🚫 Blocked", fontSize = 10.sp, color = Color.Red, fontWeight = FontWeight.Bold)
                    }
                }
                // Empty parts are dropped before joining. A designation of "" with a state of
                // "Kerala" gives just "Kerala" with no bullet, and if both are empty the line is
                // not drawn.
                val details = listOf(contact.designation, contact.state).filter { it.isNotEmpty() }.joinToString("  •  ")
                if (details.isNotEmpty()) Text(details, fontSize = 12.sp, color = Color.Gray, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(
                    when {
                        contact.isOnline -> "Online"
                        contact.lastSeen > 0 -> "Last seen ${timeAgo(contact.lastSeen)}"
                        else -> "Offline"
                    },
                    fontSize = 11.sp, color = if (contact.isOnline) C_OnlineGreen else Color.Gray
                )
            }
            // These controls appear only when canModerate is true. The label and colour change
            // with isBlocked, but the tap calls onBlock either way, and the caller decides whether
            // it blocks or unblocks.
            if (canModerate) {
                TextButton(onClick = onBlock) { Text(if (isBlocked) "Unblock" else "Block", color = if (isBlocked) C_MemberGreen else C_SaffronDark, fontSize = 12.sp) }
                IconButton(onClick = onDelete) { Icon(Icons.Default.Delete, "Delete Chat", tint = Color.Red) }
            }
        }
    }
}
