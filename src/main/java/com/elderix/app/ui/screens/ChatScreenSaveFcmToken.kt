/*
 * Suspends until Firebase Messaging returns the device token, then stores it under the chat user's
 * uid, ignoring any failure.
 */
package com.elderix.app.ui.screens

import com.elderix.app.data.repository.AGRKRepository
import com.elderix.app.data.repository.saveFcmToken
import kotlinx.coroutines.tasks.await

suspend fun saveFcmToken(currentUser: ChatUser) {
    try {
        val token = com.google.firebase.messaging.FirebaseMessaging.getInstance().token.await()
        AGRKRepository.saveFcmToken(currentUser.uid, token)
    } catch (e: Exception) {}
}
