/*
 * Sets a contact's chatBlocked field in chatUsers to the opposite of the isBlocked value the
 * caller passes. Failures, such as a missing document, are caught and dropped without notice.
 */
package com.elderix.app.ui.screens

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

internal suspend fun toggleChatBlocked(db: FirebaseFirestore, contact: ChatContact, isBlocked: Boolean) {
    try {
        db.collection("chatUsers").document(contact.userId).update("chatBlocked", !isBlocked).await()
    } catch (e: Exception) { }
}
