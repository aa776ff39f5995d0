/*
 * Immutable conversation summary whose last-message text and time default to empty and zero.
 */
package com.elderix.app.ui.screens

data class ChatRoom(
    val id       : String,
    val name     : String,
    val avatarUrl: String,
    val isGroup  : Boolean,
    val lastMessage: String = "",
    val lastTime : Long   = 0L
)
