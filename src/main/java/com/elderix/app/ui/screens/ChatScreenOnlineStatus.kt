/*
 * Mirrors lifecycle events into the user's chatUsers document: resume marks them online and pause
 * or stop marks them offline, each stamping lastSeen with server time.
 */
package com.elderix.app.ui.screens

import androidx.lifecycle.Lifecycle
import com.google.firebase.firestore.FieldValue

// ─────────────────────────────────────────────────────────────────────────────
//  HELPERS — online status, FCM token, profile save, group seed
// ─────────────────────────────────────────────────────────────────────────────

fun updateOnlineStatus(
    db: com.google.firebase.firestore.FirebaseFirestore,
    currentUser: ChatUser,
    event: Lifecycle.Event
) {
    // Only exceptions thrown while starting the update are swallowed, because the returned task is
    // never awaited or observed.
    try {
        val ref = db.collection("chatUsers").document(currentUser.uid)
        when (event) {
            Lifecycle.Event.ON_RESUME ->
                ref.update("isOnline", true, "lastSeen", FieldValue.serverTimestamp())
            // Backgrounding fires pause then stop, so two identical offline writes go out, while
            // create, start and destroy write nothing.
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP ->
                ref.update("isOnline", false, "lastSeen", FieldValue.serverTimestamp())
            else -> {}
        }
    } catch (e: Exception) {}
}
