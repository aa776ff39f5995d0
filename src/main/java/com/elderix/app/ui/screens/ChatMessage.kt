/*
 * Holds one chat message as an immutable value: sender details, text, time, edit, delete and pin
 * flags, reply fields, reactions and readers.
 */
package com.elderix.app.ui.screens

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor for this class.
 */
data class ChatMessage(
    val id         : String                = "",
    val senderId   : String                = "",
    val senderName : String                = "",
    val senderIsOfficer : Boolean          = false,
    val text       : String                = "",
    val timestamp  : Long                  = 0L,
    val isEdited   : Boolean               = false,
    val isDeleted  : Boolean               = false,
    val isPinned   : Boolean               = false,
    val replyToId  : String                = "",
    val replyToText: String                = "",
    val replyToName: String                = "",
    val reactions  : Map<String, List<String>> = emptyMap(),
    val readBy     : List<String>          = emptyList()
)
