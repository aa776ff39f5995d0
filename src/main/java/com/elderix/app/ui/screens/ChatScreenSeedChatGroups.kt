/*
 * Makes sure the officers and general members group rooms exist in chatRooms, creating each with
 * its name, type and opening message only when its document is missing. Rooms that already exist
 * are left untouched.
 */
package com.elderix.app.ui.screens

import com.google.firebase.firestore.FieldValue
import kotlinx.coroutines.tasks.await

// ── Seed broadcast groups into Firestore ─────────────────────────────────────
suspend fun seedChatGroups(db: com.google.firebase.firestore.FirebaseFirestore) {
    try {
        // Only create if they don't already exist
        val groupConfigs = listOf(
            "agrk_officers_group" to mapOf(
                "id"          to "agrk_officers_group",
                "name"        to "AGRK Officers Group",
                "isGroup"     to true,
                "groupType"   to "officers",
                "createdAt"   to FieldValue.serverTimestamp(),
                "lastMessage" to "Officers group started",
                "lastTime"    to FieldValue.serverTimestamp()
            ),
            "agrk_general_members_group" to mapOf(
                "id"          to "agrk_general_members_group",
                "name"        to "AGRK General Members",
                "isGroup"     to true,
                "groupType"   to "members",
                "createdAt"   to FieldValue.serverTimestamp(),
                "lastMessage" to "Welcome everyone!",
                "lastTime"    to FieldValue.serverTimestamp()
            )
        )

        // Groups are handled one after another, with a read and an optional write each, and
        // because the catch wraps the loop, a failure on the first group skips the second.
        groupConfigs.forEach { (groupId, data) ->
            val ref = db.collection("chatRooms").document(groupId)
            val doc = ref.get().await()
            if (!doc.exists()) {
                // createdAt and lastTime take the server's time when this write is applied.
                ref.set(data).await()
            }
        }
    } catch (e: Exception) {}
}
