/*
 * Renders one chat message as a Compose bubble, aligned right for the current user and left for
 * others. Above and below the text box it can stack a sender name, a reply banner, a pin marker,
 * reaction chips and a time/receipt row. A long press on a non-deleted bubble opens a dropdown
 * whose items forward to the caller's callbacks. The only state kept here is whether that menu is
 * open. The permission flags decide which menu items appear, while deletion hides the reply
 * banner, reactions, edited marker and receipt.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Every callback defaults to a no-op, so callers pass only the actions they handle; currentUserId
 * is used only to highlight reaction chips that include the current user.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MessageBubble(
    msg: ChatMessage, isMe: Boolean, isGroup: Boolean,
    canEdit: Boolean = false, canDelete: Boolean = false,
    canPin: Boolean = false, currentUserId: String = "",
    onEdit: () -> Unit = {}, onDelete: () -> Unit = {},
    onReply: () -> Unit = {}, onPin: () -> Unit = {},
    onReact: () -> Unit = {}, onAddReaction: (String) -> Unit = {},
    onReadBy: () -> Unit = {}
) {
    // Remembered per bubble, so the open state survives recomposition; it becomes true only on a
    // long press of a non-deleted message and false on dismiss or after any item click.
    var showMenu by remember { mutableStateOf(false) }
    // Recomputed on each composition; an empty result hides the time text in the bottom row.
    val timeStr  = formatTime(msg.timestamp)

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (isMe) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Capping the width at 280dp makes long text wrap, and the column alignment mirrors the
        // outer row so every stacked piece hugs the same side as the bubble.
        Column(
            modifier = Modifier.widthIn(max = 280.dp),
            horizontalAlignment = if (isMe) Alignment.End else Alignment.Start
        ) {
            // Sender name
            if (!isMe && isGroup) {
                // The sender name only appears on other people's messages in a group. The officer
                // badge is added when senderIsOfficer is set.
                Row(Modifier.padding(horizontal = 12.dp, vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(msg.senderName, fontSize = 11.sp, color = C_Saffron, fontWeight = FontWeight.Bold)
                    if (msg.senderIsOfficer) {
                        Spacer(Modifier.width(4.dp))
                        Text("Officer", fontSize = 9.sp, color = Color.White,
                            modifier = Modifier.clip(RoundedCornerShape(3.dp)).background(C_OfficerBadge).padding(horizontal = 4.dp, vertical = 1.dp))
                    }
                }
            }

            // Reply banner
            if (msg.replyToId.isNotEmpty() && !msg.isDeleted) {
                // Shown only when the message quotes another one and is not deleted; the quoted
                // text is cut to a single line with an ellipsis.
                Box(Modifier
                    .padding(start = 12.dp, end = 12.dp, bottom = 2.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(C_ReplyBg)
                    .padding(horizontal = 8.dp, vertical = 4.dp)) {
                    Row(verticalAlignment = Alignment.Top) {
                        // A thin saffron bar, 3dp by 28dp, marks the quote at its leading edge.
                        Box(Modifier.width(3.dp).height(28.dp).background(C_Saffron))
                        Spacer(Modifier.width(6.dp))
                        Column {
                            Text(msg.replyToName, fontSize = 10.sp, color = C_SaffronDark, fontWeight = FontWeight.Bold)
                            Text(msg.replyToText, fontSize = 11.sp, color = Color.Gray, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        }
                    }
                }
            }

            // Pinned indicator
            if (msg.isPinned) {
                Row(Modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Default.PushPin, null, Modifier.size(11.dp), tint = C_SaffronDark)
                    Text(" Pinned", fontSize = 10.sp, color = C_SaffronDark)
                }
            }

            // Bubble
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp,
                        bottomStart = if (isMe) 16.dp else 4.dp, bottomEnd = if (isMe) 4.dp else 16.dp))
                    .background(when {
                        // Order sets precedence: a pinned message keeps the pinned yellow even
                        // when deleted, then deleted grey wins over the own/other colours. The
                        // corner nearest the sender's side is 4dp, so own messages have a sharp
                        // bottom-right corner.
                        msg.isPinned  -> C_PinnedYellow
                        msg.isDeleted -> Color(0xFFEEEEEE)
                        isMe          -> C_BubbleMe
                        else          -> C_BubbleThem
                    })
                    .combinedClickable(onClick = {}, onLongClick = { if (!msg.isDeleted) showMenu = true })
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            ) {
                // Deleted text is grey italic, own text white, others dark grey on the light
                // bubble.
                Text(msg.text, fontSize = 14.sp,
                    color = when { msg.isDeleted -> Color.Gray; isMe -> Color.White; else -> Color(0xFF212121) },
                    fontStyle = if (msg.isDeleted) FontStyle.Italic else FontStyle.Normal)
            }

            // Reactions row
            val totalReactions = msg.reactions.values.sumOf { it.size }
            // The total counts user IDs across all emojis. For example, {"👍": [a, b], "❤": []}
            // totals 2, so the row shows; the filter below then drops ❤ and only a "👍 2" chip
            // appears.
            if (totalReactions > 0 && !msg.isDeleted) {
                Row(Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // A chip turns orange when its list contains currentUserId. Tapping it passes
                    // that emoji to onAddReaction, and the caller decides whether that adds or
                    // removes a reaction.
                    msg.reactions.filter { it.value.isNotEmpty() }.forEach { (emoji, uids) ->
                        Box(Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(if (uids.contains(currentUserId)) Color(0xFFFFE0B2) else Color(0xFFE0E0E0))
                            .clickable { onAddReaction(emoji) }
                            .padding(horizontal = 6.dp, vertical = 2.dp)) {
                            Text("$emoji ${uids.size}", fontSize = 11.sp)
                        }
                    }
                }
            }

            // Time + read receipt
            Row(Modifier.padding(horizontal = 6.dp, vertical = 1.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically) {
                // The edited marker is suppressed on deleted messages, as are the receipt ticks
                // below.
                if (msg.isEdited && !msg.isDeleted) Text("\u270F\uFE0F edited", fontSize = 9.sp, color = Color(0xFF9E9E9E))
                if (timeStr.isNotEmpty()) Text(timeStr, fontSize = 10.sp, color = Color.Gray)
                if (isMe && !msg.isDeleted) {
                    // Blue double ticks need at least two entries in readBy; with zero or one
                    // entry a single grey tick shows instead. Both blue labels open the read-by
                    // callback.
                    if (msg.readBy.size > 1) {
                        Text("✓✓", color = C_ReadBlue, fontSize = 10.sp, fontWeight = FontWeight.Bold,
                            modifier = Modifier.clickable { onReadBy() })
                        Text("Read", fontSize = 9.sp, color = C_ReadBlue,
                            modifier = Modifier.clickable { onReadBy() })
                    } else {
                        Text("✓", color = Color.Gray, fontSize = 10.sp)
                    }
                }
            }

            // Context menu
            DropdownMenu(expanded = showMenu, onDismissRequest = { showMenu = false }) {
                DropdownMenuItem(text = { Text("↩ Reply") }, onClick = { onReply(); showMenu = false })
                DropdownMenuItem(text = { Text("😀 React") }, onClick = { onReact(); showMenu = false })
                if (canEdit)  DropdownMenuItem(text = { Text("✏️ Edit") },   onClick = { onEdit(); showMenu = false })
                // The label follows the current pin state, but both Pin and Unpin call the same
                // onPin, which must toggle on its side.
                if (canPin)   DropdownMenuItem(
                    text = { Text(if (msg.isPinned) "📌 Unpin" else "📌 Pin") },
                    onClick = { onPin(); showMenu = false }
                )
                DropdownMenuItem(text = { Text("👁 Read by") }, onClick = { onReadBy(); showMenu = false })
                if (canDelete) DropdownMenuItem(text = { Text("🗑 Delete") }, onClick = { onDelete(); showMenu = false })
            }
        }
    }
}
