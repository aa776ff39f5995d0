/*
 * Shared chat constants and helpers: palette colours, group IDs, quick reactions, building and
 * parsing direct-room IDs, and timestamp text. buildDirectRoomId and getOtherUid work as a pair
 * over the same direct_<uid>_<uid> format.
 */
package com.elderix.app.ui.screens

import androidx.compose.ui.graphics.Color
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// ─── Colors ───────────────────────────────────────────────────────────────────
val C_Saffron      = Color(0xFFFF6F00)
val C_SaffronDark  = Color(0xFFE65100)
val C_SaffronLight = Color(0xFFFFCC80)
val C_SaffronBg    = Color(0xFFFFF3E0)
val C_BubbleMe     = Color(0xFFFF6F00)
val C_BubbleThem   = Color(0xFFF5F5F5)
val C_OnlineGreen  = Color(0xFF4CAF50)
val C_PinnedYellow = Color(0xFFFFF9C4)
val C_ReplyBg      = Color(0xFFFFE0B2)
val C_OfficerBadge = Color(0xFF6A1B9A)
val C_ReadBlue     = Color(0xFF1565C0)
val C_MemberGreen  = Color(0xFF2E7D32)

// Text and accent colours of the conversation list's selection bar and empty state.
internal object ChatListColors {
    val TextBrightColor   = Color.White
    val TextMediumColor   = Color(0xFF616161)
    val TextTertiaryColor = Color(0xFF9E9E9E)
    val AccentBlue        = C_ReadBlue
    val DotErrorColor     = Color(0xFFD32F2F)
}

// ─── Group IDs ────────────────────────────────────────────────────────────────
const val MEMBERS_GROUP_ID  = "agrk_general_members_group"
const val OFFICERS_GROUP_ID = "agrk_officers_group"

val QUICK_REACTIONS = listOf("👍","❤️","😂","😮","🙏","👏")

// ─── Helpers ─────────────────────────────────────────────────────────────────
fun buildDirectRoomId(uid1: String, uid2: String): String {
    val ids = listOf(uid1, uid2).sorted(); return "direct_${ids[0]}_${ids[1]}"
}
/**
 * Strips "direct_", then removes myUid from the front or back; for direct_a_b with myUid a this
 * gives b, and if myUid is at neither end it gives an empty string.
 */
fun getOtherUid(roomId: String, myUid: String): String {
    val parts = roomId.removePrefix("direct_")
    return when {
        parts.startsWith("${myUid}_") -> parts.removePrefix("${myUid}_")
        parts.endsWith("_${myUid}")   -> parts.removeSuffix("_${myUid}")
        else -> ""
    }
}
/**
 * Picks the label by elapsed milliseconds: 150000 gives 2m ago, 7200000 gives 2h ago, and a day or
 * more falls back to a day-month date.
 */
fun timeAgo(ts: Long): String {
    if (ts == 0L) return ""
    val diff = System.currentTimeMillis() - ts
    return when {
        diff < 60_000L    -> "Just now"
        diff < 3_600_000L -> "${diff/60_000}m ago"
        diff < 86_400_000L-> "${diff/3_600_000}h ago"
        else -> SimpleDateFormat("dd MMM", Locale.getDefault()).format(Date(ts))
    }
}
fun formatTime(ts: Long): String {
    if (ts == 0L) return ""
    return SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date(ts))
}
