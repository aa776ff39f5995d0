// Stands in for Firebase Cloud Messaging's FirebaseMessaging: hands out a registration token made once
// per install and kept in the app's files dir.
package com.google.firebase.messaging

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.util.UUID

class FirebaseMessaging private constructor() {
    val token: Task<String>
        get() = try {
            // Nothing hands this class a Context, so it takes the running application's.
            val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
            val file = File(app.filesDir, "fcm_token")
            synchronized(this) { if (!file.exists()) file.writeText(UUID.randomUUID().toString()) }
            Tasks.forResult(file.readText())
        } catch (e: Exception) {
            Tasks.forException(e)
        }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic fun getInstance(): FirebaseMessaging = instance
    }
}
