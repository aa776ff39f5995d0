/*
 * Writes the chat user's profile to chatUsers, marking them online, then records the Firebase uid
 * in the matching session store. Because set replaces the whole document, any field left out of
 * the map is removed from it.
 */
package com.elderix.app.ui.screens

import com.google.firebase.firestore.FieldValue
import kotlinx.coroutines.tasks.await

suspend fun saveUserProfile(
    db: com.google.firebase.firestore.FirebaseFirestore,
    currentUser: ChatUser,
    fbUid: String,
    officerSession: com.elderix.app.data.SessionManager,
    memberSession: com.elderix.app.data.MemberSessionManager
) {
    try {
        val data = mutableMapOf<String, Any?>(
            "userId" to currentUser.uid, "name" to currentUser.name,
            "avatarUrl" to currentUser.avatarUrl, "firebaseUid" to fbUid,
            "isOfficer" to currentUser.isOfficer,
            "lastSeen" to FieldValue.serverTimestamp(), "isOnline" to true
        )
        // Officers get designation and location from the officer session, while members get member
        // id, location and the chat-blocked flag instead.
        if (currentUser.isOfficer) {
            data["designation"] = officerSession.getDesignation()
            data["state"]       = officerSession.getState()
            data["district"]    = officerSession.getDistrict()
        } else {
            data["memberId"]    = memberSession.getMemberId()
            data["state"]       = memberSession.getState()
            data["district"]    = memberSession.getDistrict()
            data["chatBlocked"] = currentUser.isChatBlocked
        }
        db.collection("chatUsers").document(currentUser.uid).set(data).await()
        // Runs only after the Firestore write completes, so if that write throws, the uid is not
        // saved locally and the error is dropped.
        if (currentUser.isOfficer) officerSession.saveFirebaseUid(fbUid)
        else memberSession.saveFirebaseUid(fbUid)
    } catch (e: Exception) {}
}
