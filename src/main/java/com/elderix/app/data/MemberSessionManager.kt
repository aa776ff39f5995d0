/*
 * Keeps the logged-in member's profile in a private SharedPreferences file so it survives app
 * restarts and can be read back field by field. A login writes every profile field and the
 * logged-in flag in one edit. The uid and chat-blocked flag can change later through their own
 * small edits. Getters read the file directly and fall back to empty string, 0 or false, and
 * logout wipes the whole file.
 */
package com.elderix.app.data

import android.content.Context
import android.content.SharedPreferences

/**
 * Session Manager for Member Login (Post ID based)
 */
class MemberSessionManager(context: Context) {

    /**
     * This file name differs from the officer session's, so both sessions are stored independently
     * even though they share key names such as is_logged_in.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("agrk_member_session", Context.MODE_PRIVATE)

    companion object {
        private const val KEY_IS_LOGGED_IN = "is_logged_in"
        private const val KEY_POST_ID = "post_id"
        private const val KEY_MEMBER_ID = "member_id"
        private const val KEY_NAME = "name"
        private const val KEY_FATHER_NAME = "father_name"
        private const val KEY_PHONE = "phone"
        private const val KEY_EMAIL = "email"
        private const val KEY_BLOOD_GROUP = "blood_group"
        private const val KEY_ADDRESS = "address"
        private const val KEY_STATE = "state"
        private const val KEY_DISTRICT = "district"
        private const val KEY_SERIAL_NO = "serial_no"
        private const val KEY_PHOTO_URL = "photo_url"
        private const val KEY_LOGIN_TIME = "login_time"
        private const val KEY_CHAT_BLOCKED = "chat_blocked"
        private const val KEY_FIREBASE_UID = "firebase_uid"
    }

    /**
     * Save member session data
     */
    fun saveMemberSession(
        postId: Int,
        memberId: String,
        name: String,
        fatherName: String,
        phone: String,
        email: String,
        bloodGroup: String,
        address: String,
        state: String,
        district: String,
        serialNo: String,
        photoUrl: String,
        chatBlocked: Boolean,
        loginTime: String
    ) {
        // Inside the block the receiver is the Editor, so the final apply() is Editor.apply(): all
        // puts become visible in memory together and are written to disk in the background. The
        // uid key is not touched here, so a uid saved earlier survives a new login.
        prefs.edit().apply {
            putBoolean(KEY_IS_LOGGED_IN, true)
            putInt(KEY_POST_ID, postId)
            putString(KEY_MEMBER_ID, memberId)
            putString(KEY_NAME, name)
            putString(KEY_FATHER_NAME, fatherName)
            putString(KEY_PHONE, phone)
            putString(KEY_EMAIL, email)
            putString(KEY_BLOOD_GROUP, bloodGroup)
            putString(KEY_ADDRESS, address)
            putString(KEY_STATE, state)
            putString(KEY_DISTRICT, district)
            putString(KEY_SERIAL_NO, serialNo)
            putString(KEY_PHOTO_URL, photoUrl)
            putBoolean(KEY_CHAT_BLOCKED, chatBlocked)
            putString(KEY_LOGIN_TIME, loginTime)
            apply()
        }
    }

    /**
     * This uses its own edit, so it can run before or after saveMemberSession without either
     * overwriting the other.
     */
    fun saveFirebaseUid(uid: String) {
        prefs.edit().putString(KEY_FIREBASE_UID, uid).apply()
    }

    fun updateChatBlocked(blocked: Boolean) {
        prefs.edit().putBoolean(KEY_CHAT_BLOCKED, blocked).apply()
    }

    /**
     * This is false before any save and after logout, because clear() removes the key and the
     * default applies.
     */
    fun isLoggedIn(): Boolean = prefs.getBoolean(KEY_IS_LOGGED_IN, false)

    fun getPostId(): Int = prefs.getInt(KEY_POST_ID, 0)

    /**
     * The elvis fallback turns a null from the platform call into "", so every string getter
     * returns "" rather than null when nothing is stored.
     */
    fun getMemberId(): String = prefs.getString(KEY_MEMBER_ID, "") ?: ""

    fun getName(): String = prefs.getString(KEY_NAME, "") ?: ""

    fun getFatherName(): String = prefs.getString(KEY_FATHER_NAME, "") ?: ""

    fun getPhone(): String = prefs.getString(KEY_PHONE, "") ?: ""

    fun getEmail(): String = prefs.getString(KEY_EMAIL, "") ?: ""

    fun getBloodGroup(): String = prefs.getString(KEY_BLOOD_GROUP, "") ?: ""

    fun getAddress(): String = prefs.getString(KEY_ADDRESS, "") ?: ""

    fun getState(): String = prefs.getString(KEY_STATE, "") ?: ""

    fun getDistrict(): String = prefs.getString(KEY_DISTRICT, "") ?: ""

    fun getSerialNo(): String = prefs.getString(KEY_SERIAL_NO, "") ?: ""

    fun getPhotoUrl(): String = prefs.getString(KEY_PHOTO_URL, "") ?: ""

    fun isChatBlocked(): Boolean = prefs.getBoolean(KEY_CHAT_BLOCKED, false)

    fun getLoginTime(): String = prefs.getString(KEY_LOGIN_TIME, "") ?: ""

    fun getFirebaseUid(): String = prefs.getString(KEY_FIREBASE_UID, "") ?: ""

    /**
     * Clear all session data on logout
     */
    fun logout() {
        // This removes every key in the file, uid included, so a later login has no uid until
        // saveFirebaseUid is called again.
        prefs.edit().clear().apply()
    }
}
