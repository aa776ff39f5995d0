/*
 * Holds a chat participant's uid, name, avatar and role, with chat blocking off by default.
 */
package com.elderix.app.ui.screens

data class ChatUser(
    val uid: String, val name: String, val avatarUrl: String, val isOfficer: Boolean,
    val isChatBlocked: Boolean = false
)
