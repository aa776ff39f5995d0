/*
 * Keeps the logged-in officer's profile and role string in its own private SharedPreferences file.
 * saveOfficerSession writes all fields plus the logged-in flag in one edit, and the uid is saved
 * separately. Getters fall back to empty string, 0 or false. isAdmin derives a permission check
 * from the stored roles, and logout clears the file, uid included.
 */
package com.elderix.app.data

import android.content.Context
import android.content.SharedPreferences

/**
 * Session Manager for Officer Login
 */
class SessionManager(context: Context) {

    /**
     * This file name differs from the member session's, so an officer session and a member session
     * are kept apart.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("agrk_officer_session", Context.MODE_PRIVATE)

    companion object {
        private const val KEY_IS_LOGGED_IN = "is_logged_in"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_OFFICER_ID = "officer_id"
        private const val KEY_USERNAME = "username"
        private const val KEY_NAME = "name"
        private const val KEY_EMAIL = "email"
        private const val KEY_PHONE = "phone"
        private const val KEY_DESIGNATION = "designation"
        private const val KEY_STATE = "state"
        private const val KEY_DISTRICT = "district"
        private const val KEY_AVATAR_URL = "avatar_url"
        private const val KEY_ROLES = "roles"
        private const val KEY_LOGIN_TIME = "login_time"
        private const val KEY_FIREBASE_UID = "firebase_uid"
    }

    /**
     * Save officer session data
     */
    fun saveOfficerSession(
        userId: Int,
        officerId: String,
        username: String,
        name: String,
        email: String,
        phone: String,
        designation: String,
        state: String,
        district: String,
        avatarUrl: String,
        roles: String,
        loginTime: String
    ) {
        // The receiver here is the Editor, so apply() commits these puts as one batch in memory
        // and writes them to disk asynchronously. The uid key is left untouched.
        prefs.edit().apply {
            putBoolean(KEY_IS_LOGGED_IN, true)
            putInt(KEY_USER_ID, userId)
            putString(KEY_OFFICER_ID, officerId)
            putString(KEY_USERNAME, username)
            putString(KEY_NAME, name)
            putString(KEY_EMAIL, email)
            putString(KEY_PHONE, phone)
            putString(KEY_DESIGNATION, designation)
            putString(KEY_STATE, state)
            putString(KEY_DISTRICT, district)
            putString(KEY_AVATAR_URL, avatarUrl)
            putString(KEY_ROLES, roles)
            putString(KEY_LOGIN_TIME, loginTime)
            apply()
        }
    }

    fun saveFirebaseUid(uid: String) {
        prefs.edit().putString(KEY_FIREBASE_UID, uid).apply()
    }

    fun getFirebaseUid(): String = prefs.getString(KEY_FIREBASE_UID, "") ?: ""

    fun isLoggedIn(): Boolean = prefs.getBoolean(KEY_IS_LOGGED_IN, false)

    /**
     * This returns 0 when no session has been saved.
     */
    fun getUserId(): Int = prefs.getInt(KEY_USER_ID, 0)

    fun getOfficerId(): String = prefs.getString(KEY_OFFICER_ID, "") ?: ""

    fun getUsername(): String = prefs.getString(KEY_USERNAME, "") ?: ""

    fun getName(): String = prefs.getString(KEY_NAME, "") ?: ""

    fun getEmail(): String = prefs.getString(KEY_EMAIL, "") ?: ""

    fun getPhone(): String = prefs.getString(KEY_PHONE, "") ?: ""

    fun getDesignation(): String = prefs.getString(KEY_DESIGNATION, "") ?: ""

    fun getState(): String = prefs.getString(KEY_STATE, "") ?: ""

    fun getDistrict(): String = prefs.getString(KEY_DISTRICT, "") ?: ""

    fun getAvatarUrl(): String = prefs.getString(KEY_AVATAR_URL, "") ?: ""

    /**
     * Roles come back as the single string passed to saveOfficerSession, with no splitting.
     */
    fun getRoles(): String = prefs.getString(KEY_ROLES, "") ?: ""

    fun getLoginTime(): String = prefs.getString(KEY_LOGIN_TIME, "") ?: ""

    /**
     * This is a plain substring test on the roles string. For example, "subscriber,editor" gives
     * true, "subscriber" gives false, and the empty string from a missing session gives false.
     */
    fun isAdmin(): Boolean {
        val roles = getRoles()
        return roles.contains("administrator") || roles.contains("editor")
    }

    /**
     * Clear all session data on logout
     */
    fun logout() {
        // This clears every key in the file, so isLoggedIn and isAdmin both return false
        // afterwards.
        prefs.edit().clear().apply()
    }
}
