/*
 * Holds one chat contact's identity and display fields; when presence fields are omitted, the
 * contact defaults to an offline officer with lastSeen 0.
 */
package com.elderix.app.ui.screens

data class ChatContact(
        val userId: String,
        val name: String,
        val designation: String,
        val avatarUrl: String,
        val state: String,
        val isOfficer: Boolean = true,
        val lastSeen: Long = 0L,
        val isOnline: Boolean = false
)
